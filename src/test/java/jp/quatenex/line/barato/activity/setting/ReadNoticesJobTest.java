package jp.quatenex.line.barato.activity.setting;

import static org.junit.Assert.assertEquals;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadNoticesJobTest {

    @Test
    public void theNotificationsItemOfTheMoreTabOpensTheNoticeBoard() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550161", "Noa");
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_notify));
        SettingsNotice2Activity board = run.until(SettingsNotice2Activity.class);
        assertEquals(main.getString(2131167675), board.getTitle().toString());
        run.back();
        run.until(MainActivity.class);
    }
}
