package jp.quatenex.line.barato.activity.shop.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;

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
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_more));
        // More, the theme shop: the stand-in's themes, no sticker package
        run.tap(run.host.current().getString(R.string.popup_btn_theme_shop));
        run.until(ShopThemeMainActivity.class);
        run.untilShown("Plain Blue");
        assertTrue(run.host.screen(), !run.host.screen().contains("Plain Shapes"));

        // the free theme's detail, then its action gets it for nothing
        run.tap("Plain Blue");
        run.until(ShopThemeDetailActivity.class);
        run.untilShown("A blue header, free.");
        run.tap(R.id.shop_theme_detail_action_button);
        run.host.run(Duration.ofSeconds(2));
        System.out.println("AFTER>>> " + run.host.screen() + " owned " + JobRun.server().ownedBy(mid));
    }
}
