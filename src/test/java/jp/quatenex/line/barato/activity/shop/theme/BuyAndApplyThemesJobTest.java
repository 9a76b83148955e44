package jp.quatenex.line.barato.activity.shop.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.shop.ShopPresentBoxActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.activity.setting.SettingsSkinActivity;
import jp.quatenex.line.barato.activity.setting.SettingsSkinSelectActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SkinManager;

/** Buy and apply themes and chat skins: the theme list, a theme's detail and preview, a free theme applied, a chat skin kept. */
@RunWith(RobolectricTestRunner.class)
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
        // its preview, loaded from the CDN, opens in the image viewer
        ShopThemePreviewFragment preview = (ShopThemePreviewFragment) run.until(ShopThemeDetailActivity.class).previewPager.fragments.get(0);
        run.until(() -> preview.state != PreviewLoadState.LOADING);
        assertEquals(PreviewLoadState.COMPLETE, preview.state);
        run.tap(preview);
        run.until(ShopThemeImageViewerActivity.class);
        run.until(() -> !run.host.screen().contains("Loading"));
        assertFalse(run.host.screen(), run.host.screen().contains("Loading"));
        run.back();
        run.until(ShopThemeDetailActivity.class);
        run.tap("Get it free"); // the action button, which its label fills
        run.host.run(Duration.ofSeconds(2));
        assertTrue(JobRun.server().ownedBy(mid).contains(blue));
        run.tap("Apply"); // got, its package fetched in the background: the button applies it
        run.until(MainActivity.class);
        assertEquals(blue, ThemeManager.getInstance().getPackageName());

        // the 50 coins theme, with none (billing answers unpaid): the detail offers to buy coins instead
        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_more));
        run.tap(run.host.current().getString(R.string.popup_btn_theme_shop));
        run.until(ShopThemeMainActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap("Plain Green");
        run.until(ShopThemeDetailActivity.class);
        run.untilShown("A green header, for 50 coins.");
        run.tap("Buy"); // the first tap asks for the balance
        run.host.run(Duration.ofSeconds(2));
        run.tap("Buy");
        run.untilShown(run.host.current().getString(R.string.shop_theme_detail_cancelable_confirm_dialog));
        run.dialogButton(R.string.common_cancel);
        assertFalse(JobRun.server().ownedBy(mid).contains("5a1d6c3e-0b7f-4c59-9d8e-6f2b1a7c9e02"));
        while (!(run.host.current() instanceof MainActivity)) {
            run.back();
        }

        // settings, chat wallpaper, the wallpapers: their list comes from the stand-in's CDN; the second one is chosen
        // and saved
        run.tap(run.host.current().getString(R.string.layer_menu_settings));
        run.tap(run.host.current().getString(R.string.more_settings_chats_button));
        run.tap(run.host.current().getString(R.string.setting_ChatsVoiceCalls_ChatWallpaper));
        run.tap(run.until(SettingsSkinActivity.class).getString(R.string.title_settings_skin));
        SettingsSkinSelectActivity skins = run.until(SettingsSkinSelectActivity.class);
        run.until(() -> skins.findViewById(R.id.skin_list_item_2) != null);
        run.tap(skins.findViewById(R.id.skin_list_item_2));
        run.tap(skins.getString(R.string.common_save));
        run.until(SettingsSkinActivity.class);
        assertEquals("color_cfe8fc__A_1", SkinManager.getSkin(skins, null).skinName);

        // the theme present box opens on the received presents; "Sent" switches to the sent ones
        run.open("line://nv/settings/theme");
        run.until(SettingsBaseFragmentActivity.class);
        run.tap(run.host.current().getString(R.string.shop_settings_present_box_button));
        ShopPresentBoxActivity box = run.until(ShopPresentBoxActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.touch("Sent");
        run.host.run(Duration.ofSeconds(2));
        assertFalse("Sent still offered", box.findViewById(R.id.shop_present_box_sent_button).isEnabled());
        assertTrue(box.findViewById(R.id.shop_present_box_received_button).isEnabled());
    }
}
