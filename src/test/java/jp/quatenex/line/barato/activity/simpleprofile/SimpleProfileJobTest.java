package jp.quatenex.line.barato.activity.simpleprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleProfileJobTest {

    @Test
    public void aTextPostedOnMySimpleProfileIsListedAndListedAgainWhenItOpensAgain() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");
        // my status message, which my profile shows and which opens the simple profile
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_btn_edit_profile));
        run.until(SettingsProfileActivity.class);
        run.tap(main.getString(R.string.dialog_btn_cancel));
        run.tap(main.getString(R.string.msg_settings_unset));
        run.type(android.R.id.edit, "Out hiking");
        run.tap(android.R.id.button1);
        run.until(SettingsProfileActivity.class);
        // the screen asks for a passcode again as it comes back
        run.tap(main.getString(R.string.dialog_btn_cancel));
        run.back();
        run.until(MainActivity.class);
        run.tap(main.getString(R.string.thk_main_tabbar_item_friend));
        run.tap("Alice");
        run.tap("Out hiking");
        SimpleProfileActivity profile = run.until(SimpleProfileActivity.class);

        // nothing typed: nothing to post
        assertTrue(!run.view(R.id.chat_input_send_controller_send_button).isEnabled());

        run.type(R.id.chat_input_text, "Hello from Alice");
        run.tap(R.id.chat_input_send_controller_send_button);
        run.untilShown("Hello from Alice");
        run.until(() -> ((UploadItem) profile.adapter.items.get(0)).getStatus() != UploadStatus.SENNDING);
        assertEquals(UploadStatus.COMPLETE_UPLOAD, ((UploadItem) profile.adapter.items.get(0)).getStatus());

        // opened again, the post comes from the stand-in
        run.back();
        run.until(MainActivity.class);
        run.tap("Alice");
        run.tap("Out hiking");
        run.until(SimpleProfileActivity.class);
        run.untilShown("Hello from Alice");
    }
}
