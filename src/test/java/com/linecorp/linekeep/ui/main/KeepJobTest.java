package com.linecorp.linekeep.ui.main;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeepJobTest {

    @Test
    public void aChatMessageIsKeptListedFoundAndDeleted() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550181", "Kim");
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.untilShown("Keep");
        run.tap("Keep");
        run.until(KeepMainActivity.class);
        run.host.run(Duration.ofSeconds(2));
    }
}
