package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDownloadActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AccountManager;

/** Send a sticker, as far as it runs: the free package got in the shop, the chat's sticker button opens the picker on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class StickerInChatJobTest {

    @Test
    public void theChatsStickerButtonOpensThePickerOnTheDownloadedPackage() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550151", "Erin");
        String erin = AccountManager.getProfile().getMid();
        Peer frank = Peer.register("2025550152", "Frank");
        frank.addFriend(erin);
        frank.send(erin, "Hi Erin");

        // the free package from the shop, downloaded from the stand-in's CDN
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_more));
        run.tap("Sticker");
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

        // the chat with Frank, its sticker button opens the picker
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Frank");
        run.until(ChatHistoryActivity.class);
        run.host.run(Duration.ofSeconds(1));
        run.tap(R.id.chat_input_send);
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.view(R.id.eskdialog_tab_sticker).isShown());
        // the strip's first tab is the history, the next the downloaded package
        run.tap(((android.view.ViewGroup) ((android.view.ViewGroup) run.view(R.id.eskdialog_sticker_my_packages_scroll_view)).getChildAt(0)).getChildAt(1));
        GridView grid = (GridView) run.view(R.id.sticker_grid_view);
        assertTrue(grid.getAdapter().getCount() > 0);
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
