package jp.quatenex.line.barato.activity.shop.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DownloadState;
import unnamed.ErrorCode;
import unnamed.StickerDownloader;

/**
 * Browse and buy stickers: the shop's lists, a category, the search, a free package downloaded, its author's packages,
 * a paid one refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndBuyStickersJobTest {

    @Test
    public void theShopListsSearchesAndHandsOutTheCataloguesPackages() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550131", "Carol");
        String mid = JobRun.server().accountOf("2025550131");
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_more));
        run.tap("Sticker shop");
        run.until(ShopStickerMainActivity.class);
        run.host.run(Duration.ofSeconds(2));
        String popular = run.host.screen();
        assertTrue(popular, popular.contains("Plain Shapes\n") && popular.contains("Plain Shapes Plus\n"));
        assertFalse("a theme in the sticker list: " + popular, popular.contains("Plain Blue"));
        // a package's row shows its picture, which the stand-in's CDN sends
        android.widget.ImageView icon = (android.widget.ImageView) run.view(R.id.sticker_item_icon);
        run.until(() -> icon.getDrawable() != null && icon.getDrawable().getIntrinsicWidth() > 0);
        assertTrue("the row's picture: " + icon.getDrawable(), icon.getDrawable() != null && icon.getDrawable().getIntrinsicWidth() > 0);

        run.tap(R.id.shop_sticker_main_category_tab);
        run.host.run(Duration.ofSeconds(1));
        run.tap("Shapes");
        run.until(ShopStickerCategoryListActivity.class);
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.host.screen().contains("Plain Shapes Plus\n"));
        run.back();

        // the magnifier: a word that no package has finds nothing, then "plus" finds the paid package only
        run.tap(run.host.current().getString(R.string.main_header_controller_description));
        run.until(ShopStickerSearchActivity.class);
        run.type(R.id.search_box_view, "circles");
        run.host.run(Duration.ofSeconds(2));
        assertTrue(run.host.screen(), run.view(R.id.no_search_result).isShown());
        run.type(R.id.search_box_view, "plus");
        run.host.run(Duration.ofSeconds(2));
        String found = run.host.screen();
        assertTrue(found, found.contains("Plain Shapes Plus\n") && !found.contains("Plain Shapes\n"));
        run.back();

        // the free package: its price (0) gets it, the download screen fetches it from the stand-in's CDN
        run.tap(R.id.shop_sticker_main_popular_tab);
        run.host.run(Duration.ofSeconds(1));
        run.tap("Plain Shapes");
        run.host.run(Duration.ofSeconds(1));
        // its page shows the package's picture at the picture's size, as the list's rows do
        ShopStickerDetailActivity page = run.until(ShopStickerDetailActivity.class);
        run.until(() -> page.thumbnailLoaded && page.thumbnailView.getHeight() > 1);
        assertEquals("the picture " + page.thumbnailView.getDrawable().getIntrinsicWidth() + " wide, its view:", "96x96",
                page.thumbnailView.getWidth() + "x" + page.thumbnailView.getHeight());
        run.tap(page.buyButton); // it reads the price, "0"
        run.host.run(Duration.ofSeconds(1));
        assertTrue(JobRun.server().ownedBy(mid).contains("9001"));
        run.tap(run.host.current().getString(R.string.shop_download));
        run.until(ShopStickerDownloadActivity.class);
        run.host.run(Duration.ofSeconds(2));
        assertTrue(run.host.screen(), run.host.screen().contains(run.host.current().getString(R.string.shop_install_sticker_completed)));
        assertEquals(DownloadState.DOWNLOADED, StickerDownloader.getDownloadState(9001));
        run.dialogButton(R.string.confirm);
        run.until(ShopStickerDetailActivity.class);

        // its author, while the stand-in refuses her calls: the list offers a retry; served again, the retry lists the
        // author's packages from the stand-in's catalogue, not another author's
        JobRun.server().refuse(mid, ErrorCode.INTERNAL_ERROR);
        run.tap("Stand-in");
        run.until(ShopAuthorsStickerListActivity.class);
        run.untilShown(run.host.current().getString(R.string.retry));
        JobRun.server().refuse(mid, null);
        run.tap(run.host.current().getString(R.string.retry));
        run.host.run(Duration.ofSeconds(1));
        String authors = run.host.screen();
        assertTrue(authors, authors.contains("Plain Shapes\n") && !authors.contains("Plain Shapes Plus"));
        run.back();
        run.back();

        // the paid one asks for its 100 coins; with none (billing is unpaid) the purchase is refused
        run.tap("Plain Shapes Plus");
        run.host.run(Duration.ofSeconds(1));
        run.tap(run.until(ShopStickerDetailActivity.class).buyButton); // it reads the price, "100"
        run.host.run(Duration.ofSeconds(2));
        assertTrue(run.host.screen(), run.host.screen().contains("Not enough coins: this costs 100, the balance is 0."));
        assertFalse(JobRun.server().ownedBy(mid).contains("9002"));

        // the shop opened again: the downloaded package's page offers no download
        while (!(run.host.current() instanceof MainActivity)) {
            run.back();
        }
        run.tap("Sticker shop");
        run.until(ShopStickerMainActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap("Plain Shapes");
        run.host.run(Duration.ofSeconds(1));
        ShopStickerDetailActivity again = run.until(ShopStickerDetailActivity.class);
        assertFalse(run.host.screen(), again.buyButton.isShown());
    }
}
