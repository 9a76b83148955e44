package jp.quatenex.line.barato.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AccountManager;
import unnamed.ErrorCode;

@RunWith(RobolectricTestRunner.class)
public class ChangeSettingsJobTest {

    @Test
    public void theNonFriendMessageFilterSetInPrivacyIsKeptByTheStandInAndShownAgain() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550121", "Sam");
        String sam = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550122", "Bob");
        bob.addFriend(sam);
        bob.send(sam, "Hi Sam");
        Peer eve = Peer.register("2025550123", "Eve");
        eve.addFriend(sam);
        eve.send(sam, "Lunch today?");
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        ListView chats = (ListView) run.view(R.id.chat_list_list_view);
        run.until(() -> JobRun.rows(chats).contains("Hi Sam") && JobRun.rows(chats).contains("Lunch today?"));
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_settings));
        run.until(SettingsBaseFragmentActivity.class);
        String privacy = main.getString(R.string.more_settings_privacy_button);
        String filter = main.getString(R.string.settings_filter_non_friend_messages);
        // a finger on the Privacy row, where it shows in the list of settings, opens it
        JobRun.touch(button(run.host.current().getWindow().getDecorView(), privacy), 0.5, 0.5);
        run.untilShown(filter);

        // the filter on: the stand-in keeps it, and the privacy screen shows it again when it is opened anew
        run.tap(filter);
        run.until(SettingsBaseFragmentActivity.class);
        assertFalse(AccountManager.getTalkService().getSettings().privacyReceiveMessagesFromNotFriend);
        run.back();
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(privacy);
        run.untilShown(filter);
        assertTrue(button(run.host.current().getWindow().getDecorView(), filter).isChecked());

        // and off again
        run.tap(filter);
        run.until(SettingsBaseFragmentActivity.class);
        assertTrue(AccountManager.getTalkService().getSettings().privacyReceiveMessagesFromNotFriend);
        assertFalse(button(run.host.current().getWindow().getDecorView(), filter).isChecked());

        // notifications: the master switch turned over once is what the stand-in keeps and the row shows
        run.back();
        run.until(SettingsBaseFragmentActivity.class);
        String notifications = main.getString(R.string.notification_settings_notification_enable_button);
        run.tap(notifications);
        run.until(SettingsBaseFragmentActivity.class);
        // timeline notices: while the server fails, a switch turned over goes back with one error, not sent again
        run.tap(main.getString(R.string.notification_settings_timeline_button));
        String comment = main.getString(R.string.settings_notification_comment);
        run.untilShown(comment);
        SettingButton commentRow = button(run.host.current().getWindow().getDecorView(), comment);
        boolean was = commentRow.isChecked();
        JobRun.server().refuse(sam, ErrorCode.INTERNAL_ERROR);
        shadowOf(commentRow).checkedPerformClick();
        run.host.run(Duration.ofSeconds(2));
        JobRun.server().refuse(sam, null);
        assertEquals(was, commentRow.isChecked());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && JobRun.withText(d.getWindow().getDecorView(), main.getString(R.string.e0000)) != null).count());
        run.back();
        run.back();
        run.until(SettingsBaseFragmentActivity.class);
        SettingButton master = button(run.host.current().getWindow().getDecorView(), notifications);
        boolean before = master.isChecked();
        // the row (the screen's title reads the same)
        shadowOf(master).checkedPerformClick();
        run.until(SettingsBaseFragmentActivity.class);
        run.host.run(java.time.Duration.ofSeconds(1));
        assertEquals(!before, master.isChecked());
        assertEquals(!before, AccountManager.getTalkService().getSettings().notificationEnable);

        // friends: a finger on "allow others to add me", where the row shows, turns it off, and the stand-in keeps that
        run.back();
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(main.getString(R.string.more_settings_friends_button));
        run.until(SettingsBaseFragmentActivity.class);
        SettingButton allowOthers = button(run.host.current().getWindow().getDecorView(), main.getString(R.string.friends_settings_allow_others_button));
        assertTrue(AccountManager.getTalkService().getSettings().privacySearchByPhoneNumber);
        JobRun.touch(allowOthers, 0.5, 0.5);
        run.host.run(java.time.Duration.ofSeconds(1));
        assertFalse(AccountManager.getTalkService().getSettings().privacySearchByPhoneNumber);

        // chats: "Delete all messages" and the question's Delete take every chat's messages; the chats stay, reading none
        run.back();
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(main.getString(R.string.more_settings_chats_button));
        run.tap(main.getString(R.string.setting_deleteAllMessages));
        run.dialogButton(R.string.delete);
        run.until(SettingsBaseFragmentActivity.class);
        run.back();
        run.back();
        run.until(MainActivity.class);
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.until(() -> !JobRun.rows(chats).contains("Hi Sam") && !JobRun.rows(chats).contains("Lunch today?"));
        assertTrue(JobRun.rows(chats).toString(), JobRun.rows(chats).contains("Bob") && JobRun.rows(chats).contains("Eve")
                && !JobRun.rows(chats).contains("Hi Sam") && !JobRun.rows(chats).contains("Lunch today?"));
        run.tap("Bob");
        run.until(ChatHistoryActivity.class);
        run.host.run(Duration.ofSeconds(1));
        assertFalse(run.chatRows().toString(), run.chatRows().contains("Hi Sam"));
        // a message that comes later shows as usual
        bob.send(sam, "Still there?");
        run.until(() -> run.chatRows().contains("Still there?"));
        assertTrue(run.chatRows().toString(), run.chatRows().contains("Still there?") && !run.chatRows().contains("Hi Sam"));
    }

    private static SettingButton button(View view, String text) {
        if (view instanceof SettingButton && view.isShown() && has(view, text)) {
            return (SettingButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SettingButton found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
