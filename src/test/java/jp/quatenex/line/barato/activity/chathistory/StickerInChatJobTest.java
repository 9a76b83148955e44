package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDownloadActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMainActivity;
import jp.quatenex.line.barato.customview.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;
import unnamed.ContentType;
import unnamed.Message3;
import unnamed.StickerFiles;

/** Send a sticker and emoji: the free package got in the shop, a sticker tapped in the chat's picker and an emoji typed and picked reach the other account. */
@RunWith(RobolectricTestRunner.class)
public class StickerInChatJobTest {

    @Test
    public void aStickerTappedInThePickerAndEmojiTypedAndPickedReachTheOtherAccount() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550151", "Erin");
        String erin = AccountManager.getProfile().getMid();
        Peer frank = Peer.register("2025550152", "Frank");
        frank.addFriend(erin);
        frank.send(erin, "Hi Erin");

        getFreePackage(run);

        // the chat with Frank, its sticker button opens the picker
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Frank");
        run.until(ChatHistoryActivity.class);
        run.host.run(Duration.ofSeconds(1));
        JobRun.touch(run.view(R.id.chat_input_send), 0.5, 0.5);
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.view(R.id.eskdialog_tab_sticker).isShown());
        // the strip's first tab is the history, the next the downloaded package
        run.tap(((android.view.ViewGroup) ((android.view.ViewGroup) run.view(R.id.eskdialog_sticker_my_packages_scroll_view)).getChildAt(0)).getChildAt(1));
        GridView grid = (GridView) run.view(R.id.sticker_grid_view);
        assertTrue(grid.getAdapter().getCount() > 0);

        // a finger on the grid's first cell opens its preview, a finger on the preview sends it: Frank's box holds it, Erin's row shows it
        JobRun.touch(grid.getChildAt(0), 0.5, 0.5);
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.view(R.id.eskdialog_sticker_preview_bg).isShown());
        JobRun.touch(run.view(R.id.eskdialog_sticker_preview_bg).findViewById(R.id.preview_sticker_view), 0.5, 0.5);
        run.until(() -> frank.box(erin).size() == 2);
        Message3 sticker = frank.box(erin).get(1);
        assertEquals(ContentType.STICKER, sticker.contentType);
        assertEquals(String.valueOf(sticker.contentMetadata), "9001", sticker.contentMetadata.get("STKPKGID"));
        assertEquals("900101", sticker.contentMetadata.get("STKID"));
        // the row shows the sticker's image (red.png on the stand-in, 96 pixels wide), not the balloon of a failed load
        ListView list = (ListView) run.view(R.id.chathistory_contents).findViewById(R.id.list);
        run.until(() -> shownSticker(list) > 0);
        assertEquals(run.host.screen(), 96, shownSticker(list));

        // an emoji typed and an emoticon picked in the panel's other tab go into the field and are sent as text
        run.type(R.id.chat_input_text, "\uD83D\uDE00");
        run.tap(R.id.eskdialog_tab_emoticon);
        run.tap("(^_^)/");
        String typed = ((TextView) run.view(R.id.chat_input_text)).getText().toString();
        assertTrue(typed, typed.contains("(^_^)/") && typed.contains("\uD83D\uDE00"));
        run.tap(R.id.chat_input_send_controller_send_button);
        run.until(() -> frank.box(erin).size() == 3);
        assertEquals(ContentType.NONE, frank.box(erin).get(2).contentType);
        assertEquals(typed, frank.box(erin).get(2).text);

        // Frank sends a sticker of the package as the app does: Erin's row shows its picture, a held finger on it its menu
        Message3 his = new Message3();
        his.to = erin;
        his.contentType = ContentType.STICKER;
        his.contentMetadata = new java.util.HashMap<Object, Object>(sticker.contentMetadata);
        his.contentMetadata.put("STKID", "900102");
        frank.send(his);
        run.until(() -> list.getAdapter().getCount() == 5 && list.getLastVisiblePosition() == 4);
        java.util.function.Supplier<StickerView> received = () -> JobRun.find(list.getChildAt(4 - list.getFirstVisiblePosition()), StickerView.class);
        // (the row's drawable stands before its picture has loaded, without a size)
        run.until(() -> list.getLastVisiblePosition() == 4 && received.get() != null && received.get().getDrawable() != null
                && received.get().getDrawable().getIntrinsicWidth() == 96);
        assertTrue(run.host.screen(), received.get() != null);
        assertEquals(96, received.get().getDrawable().getIntrinsicWidth());
        received.get().performLongClick();
        run.untilShown(run.host.current().getString(R.string.chat_history_action_handler_labels_4));
        run.untilShown(run.host.current().getString(R.string.chat_history_action_handler_labels_5));

        // Frank writes on; the chat opened again (the picture now comes after the row is laid out): the sticker's
        // view takes its picture's height
        run.back();
        frank.send(erin, "See you");
        run.untilShown("See you");
        run.back();
        run.tap("Frank");
        ListView again = (ListView) run.until(ChatHistoryActivity.class).findViewById(R.id.chathistory_contents).findViewById(R.id.list);
        java.util.function.Supplier<StickerView> row = () -> JobRun.find(again.getChildAt(4 - again.getFirstVisiblePosition()), StickerView.class);
        run.until(() -> again.getFirstVisiblePosition() <= 4 && again.getLastVisiblePosition() >= 4 && row.get() != null && row.get().getHeight() == 96);
        assertEquals(run.host.screen(), 96, row.get() == null ? -1 : row.get().getHeight());

        // back on the chat list, Frank sends a sticker of a package Erin has not got: the app downloads that sticker's
        // picture into its package's folder
        run.back();
        Message3 other = new Message3();
        other.to = erin;
        other.contentType = ContentType.STICKER;
        other.contentMetadata = new java.util.HashMap<Object, Object>(sticker.contentMetadata);
        other.contentMetadata.put("STKPKGID", "9002");
        other.contentMetadata.put("STKID", "900202");
        frank.send(other);
        java.io.File file = StickerFiles.getStickerFile(9002, 900202);
        run.until(file::isFile);
        assertTrue(file + " " + java.util.Arrays.toString(file.getParentFile().list()), file.isFile());
    }

    /** Gets the free package "Plain Shapes" in the shop, downloaded from the stand-in's CDN; back on the main tabs. */
    public static void getFreePackage(JobRun run) {
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_more));
        run.tap("Sticker shop");
        run.until(ShopStickerMainActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap("Plain Shapes");
        run.host.run(Duration.ofSeconds(1));
        run.until(ShopStickerDetailActivity.class);
        run.tap((android.view.View) button(run.host.current().getWindow().getDecorView()).getParent()); // its price, "0"
        run.host.run(Duration.ofSeconds(1));
        run.tap(run.host.current().getString(R.string.shop_download));
        run.until(ShopStickerDownloadActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.dialogButton(R.string.confirm);
        run.until(ShopStickerDetailActivity.class);
        run.back();
        run.back();
    }

    /** The width of the sticker image that a row of the chat shows, -1 while none shows one. */
    private static int shownSticker(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list).findViewById(R.id.sticker_message_sticker_view);
            if (view != null && view.getVisibility() == View.VISIBLE && ((StickerView) view).getDrawable() != null) {
                return ((StickerView) view).getDrawable().getIntrinsicWidth();
            }
        }
        return -1;
    }

    /** The detail screen's one button, inside its buy button. */
    private static android.view.View button(android.view.View view) {
        if (view instanceof android.widget.Button) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = button(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
