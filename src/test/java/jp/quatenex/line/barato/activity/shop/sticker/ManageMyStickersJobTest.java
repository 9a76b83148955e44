package jp.quatenex.line.barato.activity.shop.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.activity.shop.ShopEventSerialNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DownloadState;
import unnamed.StickerDownloader;

/** Manage my stickers: my list and its download, the purchase history, the present box, a serial code refused. */
@RunWith(RobolectricTestRunner.class)
public class ManageMyStickersJobTest {

    @Test
    public void myListDownloadsHistoryAndPresentBoxShowThePackagesAndAnUnknownSerialIsRefused() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550141", "Dave");
        String mid = JobRun.server().accountOf("2025550141");
        // the free package is got in the shop, not downloaded
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_more));
        run.tap("Sticker");
        run.until(ShopStickerMainActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap("Plain Shapes");
        run.host.run(Duration.ofSeconds(1));
        run.tap(run.until(ShopStickerDetailActivity.class).buyButton); // it reads the price, "0"
        run.host.run(Duration.ofSeconds(1));
        assertTrue(JobRun.server().ownedBy(mid).contains("9001"));
        run.back();
        run.back();

        // More, settings, stickers: my list holds it; its download button fetches it from the stand-in's CDN
        run.tap(run.host.current().getString(R.string.layer_menu_settings));
        run.host.run(Duration.ofSeconds(1));
        run.tap(run.host.current().getString(R.string.more_settings_stickers_button));
        run.until(ShopStickerMyListActivity.class);
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.host.screen().contains("Plain Shapes\n"));
        assertFalse(DownloadState.DOWNLOADED.equals(StickerDownloader.getDownloadState(9001)));
        run.tap(R.id.button_left);
        run.host.run(Duration.ofSeconds(3));
        assertEquals(DownloadState.DOWNLOADED, StickerDownloader.getDownloadState(9001));
        run.back();
        run.back();

        // the sticker settings page: the purchase history lists the package, the present box is empty
        run.open("line://nv/settings/sticker");
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(run.host.current().getString(R.string.shop_settings_theme)); // the purchase history's label
        run.until(ShopStickerPurchaseHistoryActivity.class);
        run.host.run(Duration.ofSeconds(2));
        assertTrue(run.host.screen(), run.host.screen().contains("Plain Shapes\n"));
        run.back();
        run.tap(run.host.current().getString(R.string.shop_settings_present_box_button));
        run.until(ShopStickerPresentBoxActivity.class);
        run.host.run(Duration.ofSeconds(2));
        assertFalse(run.host.screen(), run.host.screen().contains("Plain Shapes"));
        run.back();

        // a serial code link for the paid package: the code fills the fields, the stand-in knows no such code
        run.open("line://shop/detail/9002?serial=1234567890");
        run.until(ShopEventSerialNumberActivity.class);
        run.tap(R.id.shop_event_serial_number_linear_layout);
        run.host.run(Duration.ofSeconds(2));
        assertTrue(run.host.screen(), run.host.screen().contains("The serial number 1234567890 is not valid."));
        assertFalse(JobRun.server().ownedBy(mid).contains("9002"));
    }
}
