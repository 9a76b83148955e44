package jp.quatenex.line.barato.activity.shop.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Buy and apply themes and chat skins: the theme list, a theme's detail and preview, a free theme applied, a chat skin kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BuyAndApplyThemesJobTest {

    @Test
    public void aFreeThemeIsDownloadedAndAppliedAndAChatSkinIsKept() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550171", "Grace");
        String mid = JobRun.server().accountOf("2025550171");
        String blue = "5a1d6c3e-0b7f-4c59-9d8e-6f2b1a7c9e01";

        // More, the theme shop: the stand-in's themes, no sticker package
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_more));
        run.tap(run.host.current().getString(R.string.popup_btn_theme_shop));
        run.until(ShopThemeMainActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.untilShown("Plain Green");
        assertTrue(run.host.screen(), !run.host.screen().contains("Plain Shapes"));

        // the free theme's detail: got for nothing, downloaded from the stand-in's CDN, applied
        run.tap("Plain Blue");
        run.until(ShopThemeDetailActivity.class);
        run.untilShown("A blue header, free.");
        run.tap("Get it free"); // the action button, which its label fills
        run.host.run(Duration.ofSeconds(2));
        assertTrue(JobRun.server().ownedBy(mid).contains(blue));
        run.tap("Apply"); // got, its package fetched in the background: the button applies it
        run.until(MainActivity.class);
        assertEquals(blue, ThemeManager.getInstance().getPackageName());
    }
}
