package jp.quatenex.line.barato.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import jp.quatenex.gallery.android.crop.CropImageActivity;
import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.passlock.RegistPassActivity;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountServiceClient;
import unnamed.Contact2;

@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @Test
    public void myNameStatusPhotoAndUserIdChangedInTheProfileSettingsAreKeptAndAFriendSeesThem() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");
        JobRun.User me = JobRun.me();
        JobRun.User bob = JobRun.user("2025550102", "Bob");
        bob.addFriend(me.mid);
        AccountServiceClient talk = bob.talk();
        talk.send_registerUserid(0, "bob_42");
        talk.recv_registerUserid();

        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_btn_edit_profile));
        run.until(SettingsProfileActivity.class);
        run.tap(main.getString(R.string.dialog_btn_cancel));
        // her phone number in its row, under the photo's Edit
        String page = run.host.screen();
        assertTrue(page, page.contains("  Edit\n  Phone number\n  (202) 555-0101\n"));

        // the name (a finger on its row, where it shows): an empty one is refused
        run.touch(main.getString(R.string.title_settings_displayname));
        run.type(android.R.id.edit, " ");
        run.tap(android.R.id.button1);
        run.untilShown(main.getString(R.string.id_setting_error_message, main.getString(R.string.profile_field_my_name), "1", "20"));
        run.dialogButton(android.R.string.ok);
        run.type(android.R.id.edit, "Alice B");
        run.tap(android.R.id.button1);
        run.until(SettingsProfileActivity.class);

        // the status message
        run.tap(main.getString(R.string.msg_settings_unset));
        run.type(android.R.id.edit, "Out hiking");
        run.tap(android.R.id.button1);
        run.until(SettingsProfileActivity.class);

        // the user ID (a finger on its row): too short, taken, then a free one
        run.touch(main.getString(R.string.title_settings_user_id));
        run.type(android.R.id.edit, "ab");
        run.tap(android.R.id.button1);
        run.untilShown(main.getString(R.string.id_setting_error_message, main.getString(R.string.id_setting_text), "4", "20"));
        run.dialogButton(android.R.string.ok);
        run.type(android.R.id.edit, "bob_42");
        run.tap(android.R.id.button1);
        // the check's progress ends
        run.until(SettingsBaseFragmentActivity.class);
        assertTrue(run.host.screen(), !run.view(android.R.id.button2).isShown());
        run.type(android.R.id.edit, "alice_b");
        run.tap(android.R.id.button1);
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(android.R.id.button2);
        run.until(SettingsProfileActivity.class);

        // the photo: a finger on its Edit, picked from the gallery, cropped
        ImageView photo = (ImageView) run.view(R.id.settings_profile_photo_image);
        int none = photo.getDrawable().getIntrinsicWidth();
        run.touch(main.getString(R.string.edit));
        run.tap(main.getString(R.string.label_profile_select_gallery));
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xff3366cc);
        File picked = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the host hands the gallery's intent on to no app: the answer is given to the intent the screen asked with
        shadowOf(run.host.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        run.until(CropImageActivity.class);
        run.tap(main.getString(R.string.ok));
        String uploaded = main.getString(R.string.settings_profile_edit_photo_succeeded);
        run.until(() -> uploaded.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(uploaded, ShadowToast.getTextOfLatestToast());
        run.until(SettingsProfileActivity.class);
        String screen = run.host.screen();
        assertTrue(screen, screen.contains("  Alice B\n  Out hiking\n") && screen.contains("  alice_b\n"));
        // her photo on the page is the uploaded one: the 480 x 480 crop, not the default picture
        run.until(() -> photo.getDrawable().getIntrinsicWidth() == 480);
        assertEquals(480, photo.getDrawable().getIntrinsicWidth());
        assertEquals(480, photo.getDrawable().getIntrinsicHeight());
        // a second photo: the page loads it, it does not show the first one kept from before
        run.touch(main.getString(R.string.edit));
        run.tap(main.getString(R.string.label_profile_select_gallery));
        ShadowToast.reset();
        shadowOf(run.host.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        run.until(CropImageActivity.class);
        run.tap(main.getString(R.string.ok));
        run.until(() -> uploaded.equals(ShadowToast.getTextOfLatestToast()));
        run.until(() -> !((ManagedDrawable) photo.getDrawable()).isFromCache());
        assertFalse(((ManagedDrawable) photo.getDrawable()).isFromCache());
        run.until(() -> photo.getDrawable().getIntrinsicWidth() == 480);

        // Bob sees them
        talk = bob.talk();
        talk.send_getContact(me.mid);
        Contact2 alice = talk.recv_getContact();
        assertEquals("Alice B", alice.displayName);
        assertEquals("Out hiking", alice.statusMessage);
        assertNotNull(alice.pictureStatus);
        talk.send_getContactByUserid("alice_b");
        assertEquals(me.mid, talk.recv_getContactByUserid().mid);

        // "Remove photo": the default picture again, as before any photo
        run.touch(main.getString(R.string.edit));
        run.tap(main.getString(R.string.label_profile_select_delete_image));
        run.until(() -> photo.getDrawable().getIntrinsicWidth() == none);
        assertEquals(none, photo.getDrawable().getIntrinsicWidth());

        // the passcode lock: a finger on its row opens the code's screen
        run.touch(main.getString(R.string.title_settings_passcode_lock));
        run.until(RegistPassActivity.class);
    }
}
