package jp.quatenex.myhome.android.activity.write;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostWriteJobTest {

    @Test
    public void aPostWrittenFromTheTimelineIsReadBackOnIt() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550121", "Alice");
        run.tap(main.getString(R.string.thk_main_tabbar_item_timeline));
        run.untilShown(main.getString(R.string.mh_text_writepost));
        run.tap(main.getString(R.string.mh_text_writepost));
        PostWriteActivity write = run.until(PostWriteActivity.class);
        // nothing written yet: there is nothing to send
        assertFalse(write.headerRightButton.isEnabled());

        run.type(R.id.write_base_edit_text, "My first post");
        assertTrue(write.headerRightButton.isEnabled());
        run.click(write.headerRightButton);
        run.until(MainActivity.class);
        run.untilShown("My first post");
    }
}
