package jp.quatenex.line.barato.activity.shop.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.activity.shop.ShopEventSerialNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DownloadState;
import unnamed.StickerDownloader;

/** Manage my stickers: a present, a serial code refused, my list and its downloads, the purchase history, the present box. */
@RunWith(RobolectricTestRunner.class)
public class ManageMyStickersJobTest {

    @Test
    public void myListDownloadsHistoryAndPresentBoxShowThePackagesAndAnUnknownSerialIsRefused() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550141", "Dave");
        String mid = JobRun.server().accountOf("2025550141");
        // a friend gives him the free package as a present, not downloaded
        JobRun.user("2025550142", "Siegbert").give(9001, mid);
        assertTrue(JobRun.server().ownedBy(mid).contains("9001"));

        // a serial code link for the paid package: the code fills the fields, Submit sends it, the stand-in knows no such code
        run.open("line://shop/detail/9002?serial=1234567890");
        run.until(ShopEventSerialNumberActivity.class);
        run.touch("Submit");
        run.host.run(Duration.ofSeconds(2));
        assertTrue(run.host.screen(), run.host.screen().contains("The serial number 1234567890 is not valid."));
        assertFalse(JobRun.server().ownedBy(mid).contains("9002"));
        // it is bought with coins that a test gave, on its detail under the code's screen
        while (!(run.host.current() instanceof ShopStickerDetailActivity)) {
            run.back();
        }
        JobRun.server().setCoins(mid, 100);
        run.tap(((ShopStickerDetailActivity) run.host.current()).buyButton); // it reads the price, "100"
        run.host.run(Duration.ofSeconds(2));
        assertTrue(JobRun.server().ownedBy(mid).contains("9002"));
        while (!(run.host.current() instanceof MainActivity)) {
            run.back();
        }

        // More, settings, stickers: my list holds both to download (2); the first row's Download fetches its package
        // from the stand-in's CDN, and the row shows it installed (1 left); the bottom button fetches the other
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_more));
        run.tap(run.host.current().getString(R.string.layer_menu_settings));
        run.host.run(Duration.ofSeconds(1));
        openMyList(run);
        String list = run.host.screen();
        assertTrue(list, list.contains("Plain Shapes\n") && list.contains("Plain Shapes Plus\n") && list.contains(toDownload(run, 2)));
        assertFalse(DownloadState.DOWNLOADED.equals(StickerDownloader.getDownloadState(9001)));
        run.tap(run.host.current().getString(R.string.shop_download));
        run.host.run(Duration.ofSeconds(3));
        assertEquals(DownloadState.DOWNLOADED, StickerDownloader.getDownloadState(9001));
        assertFalse(DownloadState.DOWNLOADED.equals(StickerDownloader.getDownloadState(9002)));
        assertTrue(run.host.screen(), run.host.screen().contains(toDownload(run, 1)));
        run.tap(R.id.button_left);
        run.host.run(Duration.ofSeconds(3));
        assertEquals(DownloadState.DOWNLOADED, StickerDownloader.getDownloadState(9002));
        assertInstalled(run);
        // opened again, the list shows them installed still
        run.back();
        openMyList(run);
        assertInstalled(run);
        run.back();
        run.back();

        // the sticker settings page: the purchase history lists the package, the present box the friend's present
        run.open("line://nv/settings/sticker");
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(run.host.current().getString(R.string.shop_settings_theme)); // the purchase history's label
        run.until(ShopStickerPurchaseHistoryActivity.class);
        run.host.run(Duration.ofSeconds(2));
        assertTrue(run.host.screen(), run.host.screen().contains("Plain Shapes\n"));
        run.back();
        // "Edit my stickers", Plain Shapes' Delete and Confirm: "My stickers" offers its download again (1), which
        // brings it back
        run.tap(run.host.current().getString(R.string.shop_settings_setting_button_2));
        run.host.run(Duration.ofSeconds(1));
        run.tap("Delete");
        run.dialogButton(R.string.confirm);
        run.back();
        run.tap(run.host.current().getString(R.string.shop_settings_my_list_button));
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.host.screen().contains(toDownload(run, 1)));
        run.tap(run.host.current().getString(R.string.shop_download));
        run.host.run(Duration.ofSeconds(3));
        assertEquals(DownloadState.DOWNLOADED, StickerDownloader.getDownloadState(9001));
        run.back();
        run.tap(run.host.current().getString(R.string.shop_settings_present_box_button));
        run.until(ShopStickerPresentBoxActivity.class);
        run.host.run(Duration.ofSeconds(2));
        // "Sent" shows the presents he sent (none), "Received" the friend's again
        run.touch("Sent");
        run.host.run(Duration.ofSeconds(2));
        String sent = run.host.screen();
        assertTrue(sent, sent.contains(run.host.current().getString(R.string.load_result_runnable_empty_text_2)) && !sent.contains("Plain Shapes\n"));
        run.touch("Received");
        run.host.run(Duration.ofSeconds(2));
        assertTrue(run.host.screen(), run.host.screen().contains("Plain Shapes\n"));
        // a finger on its row: its page shows the package's picture at the picture's size
        run.touch("Plain Shapes");
        ShopStickerDetailActivity page = run.until(ShopStickerDetailActivity.class);
        run.until(() -> page.thumbnailLoaded && page.thumbnailView.getHeight() > 1);
        assertEquals("the picture " + page.thumbnailView.getDrawable().getIntrinsicWidth() + " wide, its view:", "96x96",
                page.thumbnailView.getWidth() + "x" + page.thumbnailView.getHeight());
    }

    private static void openMyList(JobRun run) {
        run.tap(run.host.current().getString(R.string.more_settings_stickers_button));
        run.until(ShopStickerMyListActivity.class);
        run.host.run(Duration.ofSeconds(1));
    }

    /** No row offers its download, and the bottom button has none left to fetch. */
    private static void assertInstalled(JobRun run) {
        String list = run.host.screen();
        assertTrue(list, list.contains(toDownload(run, 0)) && !list.contains("  " + run.host.current().getString(R.string.shop_download) + "\n"));
    }

    /** The bottom button as it reads with the count of packages it would download. */
    private static String toDownload(JobRun run, int count) {
        return "  " + run.host.current().getString(R.string.shop_sticker_my_list_append) + "(" + count + ")\n";
    }
}
