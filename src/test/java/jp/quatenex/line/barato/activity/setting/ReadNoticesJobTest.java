package jp.quatenex.line.barato.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadNoticesJobTest {

    @Test
    public void theStandInsNoticeIsShownAndTheMoreTabsNotificationsItemOpensTheNoticeBoard() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550161", "Noa");

        // a notice the stand-in posts reaches the user as a notification with its text, under its sender's name
        JobRun.server().postNotice(JobRun.me().mid, "Maintenance tonight", "line://nv/notifications/");
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        String[] shown = new String[1];
        run.until(() -> {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                if ("Maintenance tonight".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    shown[0] = String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
                }
            }
            return shown[0] != null;
        });
        assertEquals("Noa : Maintenance tonight", shown[0]); // the sender's name before the text

        // the More tab's Notifications item opens the notice board
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_notify));
        SettingsNotice2Activity board = run.until(SettingsNotice2Activity.class);
        assertEquals(main.getString(2131167675), board.getTitle().toString());
        run.back();
        run.until(MainActivity.class);

        // a notice of a sticker sale: tapping its notification opens the sticker shop that its link names
        JobRun.server().postNotice(JobRun.me().mid, "Stickers on sale", "line://nv/stickerShop/");
        Notification[] sale = new Notification[1];
        run.until(() -> {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                if ("Stickers on sale".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    sale[0] = n;
                }
            }
            return sale[0] != null;
        });
        run.host.deliver(shadowOf(sale[0].contentIntent).getSavedIntent(), Duration.ofSeconds(1));
        run.until(ShopStickerMainActivity.class);
    }
}
