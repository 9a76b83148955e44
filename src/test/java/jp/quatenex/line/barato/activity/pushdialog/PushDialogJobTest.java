package jp.quatenex.line.barato.activity.pushdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.Message3;
import unnamed.MessageBox;
import unnamed.NotificationSettings;
import unnamed.PopupType;

@RunWith(RobolectricTestRunner.class)
public class PushDialogJobTest {

    /** With the popup chosen in the notification settings, a message that comes while Alice is away pops up, and she replies in it. */
    @Test
    public void aReceivedMessagePopsUpAndTheReplyTypedInThePopupIsSent() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550131", "Alice");
        String alice = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550132", "Bob");
        bob.addFriend(alice);
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_settings));
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(main.getString(2131167679));
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(main.getString(R.string.notification_settings_popup_screen_on_button));
        run.tap(main.getString(R.string.notification_settings_text_3));
        run.host.home();

        bob.send(alice, "Lunch at noon?");
        run.host.run(Duration.ofSeconds(3));
        // the server's push of the message, as Google's push service hands it to the app
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("k", "MT").putExtra("m", "Lunch at noon?").putExtra("chatId", bob.mid).putExtra("chatType", "1")
                .putExtra("ts", Long.toString(System.currentTimeMillis())).putExtra("r", "push-1"));
        run.until(PushDialogActivity.class);
        run.untilShown("Lunch at noon?");
        // the first message is shown on the middle page, between the previous and the next one
        run.host.run(Duration.ofMillis(500));
        assertEquals(main.getResources().getDimensionPixelSize(R.dimen.popup_width), run.view(R.id.pager).getScrollX());

        // the reply typed in the popup goes to Bob
        run.type(R.id.push_dialog_input_text, "See you there");
        run.tap(R.id.push_dialog_send_button);
        run.until(() -> box(bob, alice).contains("See you there"));
        assertTrue(box(bob, alice).toString(), box(bob, alice).contains("See you there"));

        // a second popup, from Carol, takes a second reply, which goes to Carol
        Peer carol = Peer.register("2025550133", "Carol");
        carol.addFriend(alice);
        carol.send(alice, "Coffee later?");
        run.host.run(Duration.ofSeconds(3));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("k", "MT").putExtra("m", "Coffee later?").putExtra("chatId", carol.mid).putExtra("chatType", "1")
                .putExtra("ts", Long.toString(System.currentTimeMillis())).putExtra("r", "push-2"));
        run.until(PushDialogActivity.class);
        run.untilShown("Coffee later?");
        run.type(R.id.push_dialog_input_text, "Sure, at four");
        run.tap(R.id.push_dialog_send_button);
        run.until(() -> box(carol, alice).contains("Sure, at four"));
        assertTrue(box(carol, alice).toString(), box(carol, alice).contains("Sure, at four"));

        // in the popup's settings, a finger on the first row opens its choices, and the one chosen is kept
        run.tap(R.id.setting_button);
        // the rows' titles read on the popup: their colour stands apart from the background behind them
        for (int title : new int[] {R.string.settings_noti_first, R.string.settings_noti_second, R.string.settings_noti_vibrate, R.string.settings_noti_sound}) {
            ArrayList<View> found = new ArrayList<View>();
            run.view(R.id.notification_setting_layout).findViewsWithText(found, main.getString(title), View.FIND_VIEWS_WITH_TEXT);
            int text = ((TextView) found.get(0)).getCurrentTextColor();
            int behind = 0;
            for (View v = found.get(0); Color.alpha(behind) == 0 && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                behind = v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
            }
            double a = Color.luminance(text), b = Color.luminance(behind);
            assertTrue(Integer.toHexString(text) + " on " + Integer.toHexString(behind), (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 4.5);
        }
        JobRun.touch(((ViewGroup) run.view(R.id.notification_setting_layout)).getChildAt(0), 0.5, 0.5);
        run.tap(main.getString(R.string.settings_noti_first_never));
        assertEquals(PopupType.OFF, NotificationSettings.getInstance().getActivePopupType());
    }

    /** The texts of the chat with the other user as the stand-in keeps them, asked for by that user. */
    @SuppressWarnings("unchecked")
    private static List<String> box(Peer peer, String other) {
        List<String> texts = new ArrayList<String>();
        try {
            AccountServiceClient talk = peer.client();
            talk.send_getMessageBox(other, null, 50);
            MessageBox box = talk.recv_getMessageBox();
            for (Message3 message : (List<Message3>) box.messages) {
                texts.add(message.text);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return texts;
    }
}
