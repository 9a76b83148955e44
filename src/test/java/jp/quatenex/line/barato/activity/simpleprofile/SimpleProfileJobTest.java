package jp.quatenex.line.barato.activity.simpleprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ContentType;

@RunWith(RobolectricTestRunner.class)
public class SimpleProfileJobTest {

    @Test
    public void aTextAndAnImagePostedOnMySimpleProfileAreListedAndListedAgainWhenItOpensAgain() throws Exception {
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

        // an image from the gallery, through the attach menu
        run.tap(R.id.chat_input_sticker);
        run.tap(main.getString(R.string.chat_option_menu_gallery_label));
        Bitmap image = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xff33aa66);
        File picked = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the host hands the gallery's intent on to no app: the answer is given to the intent the screen asked with
        shadowOf(profile).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        run.until(() -> profile.adapter.items.size() > 1);
        UploadItem posted = (UploadItem) profile.adapter.items.get(profile.adapter.items.size() - 1);
        run.until(() -> posted.getStatus() != UploadStatus.SENNDING);
        assertEquals(UploadStatus.COMPLETE_UPLOAD, posted.getStatus());
        // the stand-in keeps the picture under the message's id
        String picture = JobRun.server().request(JobRun.me().mid, "GET", "/myhome/h/" + posted.getSource().id, new byte[0]);
        assertTrue(picture != null && picture.length() > 100);
        // the phone shows both posts at once, the text one whole over the picture, and no image control
        ListView list = (ListView) run.view(R.id.simple_profile_message_list);
        run.until(() -> list.getChildCount() == 2 && list.getChildAt(0).getTop() >= 0);
        assertTrue(run.host.screen(), list.getChildCount() == 2 && list.getChildAt(0).getTop() >= 0);
        assertFalse(run.host.screen(), run.host.screen().contains("  Image\n"));

        // opened again, the post comes from the stand-in
        run.back();
        run.until(MainActivity.class);
        run.tap("Alice");
        run.tap("Out hiking");
        SimpleProfileActivity again = run.until(SimpleProfileActivity.class);
        run.untilShown("Hello from Alice");
        assertEquals(2, again.adapter.items.size());
        assertEquals(ContentType.IMAGE, ((UploadItem) again.adapter.items.get(1)).getSource().contentType);
    }
}
