/*
 * Builds a settings screen for either the sticker shop or the theme shop, picking its rows from
 * the "shopType" string extra of the hosting activity's intent. The three static factories build
 * intents to that host activity with "extra_id" 9 and a shop type, and onCreateView reads these
 * back along with "fromSetting". Buttons that need later updates are kept in fields so that
 * onResume, the badge listener and the NewPresentCountEvent subscriber can refresh them. The
 * present-box badge is always set through updateCountBadge, which reads the manager that matches
 * shopType. Only the sticker layout creates the auto-suggest row, and the code reaches the calls
 * that touch it only for STICKER.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.setting.SettingsAutoSuggestActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.activity.shop.ShopPresentBoxActivity;
import jp.quatenex.line.barato.activity.shop.ShopPurchaseHistoryAcitivty;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMyListActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerPresentBoxActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerPurchaseHistoryActivity;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeMyListActivity;
import jp.quatenex.line.barato.analytics.ga.annotation.GAScreenTracking;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.BaseSettingCategoryTitleView;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.AnalyticsTracker;
import unnamed.AutoDownloadSettings;
import unnamed.AutoSuggestSettings;
import unnamed.BadgeCountListener;
import unnamed.BadgeCountManager;
import unnamed.NewPresentCountEvent;
import unnamed.ShopType;
import unnamed.ThemeProductManager;

/**
 * Automatic screen tracking is off. onResume() reports "theme_settings" or "stickers_settings" itself
 * once shopType is known.
 */
@GAScreenTracking(autoTracking = false)
public class SettingsShopFragment extends SettingsBaseFragment
{
    /**
     * Set in onCreateView to the same object as activity. It is used as the Context for every row
     * built there.
     */
    Context context;
    
    SettingsBaseFragmentActivity activity;
    
    View rootView;
    
    /**
     * Stays null when the intent has no "shopType" extra. onResume and onDestroy then skip all of
     * their work.
     */
    ShopType shopType;
    
    /**
     * Holds the first row of either layout. For THEME, onResume turns its new mark on or off.
     */
    SettingButton myListButton;
    
    /**
     * Read from the intent with a default of true. It is passed on into the my-list intents that
     * the rows open.
     */
    private boolean fromSetting;
    
    /**
     * Created in both the STICKER and THEME branches. updateCountBadge writes the present count
     * onto it, so it must exist before any badge refresh runs.
     */
    SettingButton presentBoxButton;
    
    /**
     * Only the STICKER branch creates this button. getEventBus dereferences it, so that method
     * must only run for sticker screens.
     */
    SettingButton autoSuggestButton;
    
    /**
     * This listener is added in onCreateView and removed in onDestroy() under the same non-THEME
     * condition. Keep both conditions identical so it is never left registered, or removed without
     * having been added.
     */
    private final BadgeCountListener countListener = new ShopBadgeCountListener(this);
    
    /**
     * Lets code outside this class call the private updateCountBadge on a given fragment with a
     * given shop type.
     */
    static void refreshCountBadge(SettingsShopFragment fragment, ShopType shopType)
    {
        fragment.updateCountBadge(shopType);
    }
    
    public static Intent createStickerMyListIntent(final Context context, final boolean fromSetting)
    {
        // Returns null when context is null. Otherwise the intent targets the settings host with
        // "extra_id" 9, the sticker type, and the caller's fromSetting flag.
        Intent intent = null;
        if (context != null)
        {
            intent = new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 9);
            intent.putExtra("fromSetting", fromSetting);
            intent.putExtra("shopType", ShopType.STICKER.getValue());
        }
        return intent;
    }
    
    public static Intent createStickerIntent(final Context context)
    {
        // Gives the same result as createStickerMyListIntent(context, false).
        Intent intent = null;
        if (context != null)
        {
            intent = new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 9);
            intent.putExtra("fromSetting", false);
            intent.putExtra("shopType", ShopType.STICKER.getValue());
        }
        return intent;
    }
    
    public static Intent createThemeIntent(final Context context, final boolean fromSetting)
    {
        // The theme counterpart of the sticker factory. A null context again yields null.
        Intent intent = null;
        if (context != null)
        {
            intent = new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 9);
            intent.putExtra("fromSetting", fromSetting);
            intent.putExtra("shopType", ShopType.THEME.getValue());
        }
        return intent;
    }
    
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        activity = (SettingsBaseFragmentActivity)getActivity();
        rootView = inflater.inflate(R.layout.fragment_settings_shop, container, false);
        // A missing extra counts as true, so an intent without "fromSetting" is treated as opened
        // from settings.
        fromSetting = activity.getIntent().getBooleanExtra("fromSetting", true);
        String shopTypeValue = activity.getIntent().getStringExtra("shopType");
        if (shopTypeValue != null)
        {
            shopType = ShopType.fromValue(shopTypeValue);
        }
        Header header = (Header)rootView.findViewById(R.id.header);
        ViewGroup wrapperLayout = (ViewGroup)rootView.findViewById(R.id.record_item_container);
        if (wrapperLayout != null)
        {
            switch (shopType)
            {
                case STICKER:
                    header.setTitle(R.string.shop_settings_menu_title_sticker);
                    wrapperLayout.addView(new BaseSettingCategoryTitleView(context, R.string.setting_menus_myshop_sticker_header));
                    // The my-list intent carries fromSetting, so the target screen learns how this
                    // screen was reached.
                    myListButton = new SettingButton(context, R.string.shop_settings_menu_title_sticker_mylist, ShopStickerMyListActivity.createIntent(context, false, false, fromSetting));
                    wrapperLayout.addView(myListButton);
                    wrapperLayout.addView(new SettingButton(context, R.string.shop_menu_title_sticker_shop, ShopStickerMyListActivity.createDefaultIntent(context)));
                    wrapperLayout.addView(new SettingButton(context, R.string.shop_settings_menu_title_purchase_history, ShopStickerPurchaseHistoryActivity.class));
                    presentBoxButton = new SettingButton(context, R.string.shop_settings_menu_title_present_box, ShopStickerPresentBoxActivity.class);
                    wrapperLayout.addView(presentBoxButton);
                    wrapperLayout.addView(new BaseSettingCategoryTitleView(context, R.string.setting_safe_mode_title));
                    // The auto-download toggle starts from AutoDownloadSettings.isEnabled(), and
                    // user changes go to AutoDownloadCheckedChangeListener.
                    SettingButton autoDownload = new SettingButton(context, R.string.setting_auto_download).setCheckedChangeListener(new AutoDownloadCheckedChangeListener(this)).setDescriptionText(R.string.setting_auto_download_caution);
                    autoDownload.setChecked(AutoDownloadSettings.isEnabled());
                    wrapperLayout.addView(autoDownload);
                    autoSuggestButton = new SettingButton(getActivity(), R.string.setting_auto_suggest, SettingsAutoSuggestActivity.class);
                    // Fills in the on/off value and the caution text of the auto-suggest row. It
                    // has to come after the button is constructed on the line above.
                    getEventBus();
                    wrapperLayout.addView(autoSuggestButton);
                    break;
                case THEME:
                    header.setTitle(R.string.shop_settings_menu_title_theme);
                    wrapperLayout.addView(new BaseSettingCategoryTitleView(context, R.string.setting_menus_myshop_theme_header));
                    myListButton = new SettingButton(context, R.string.shop_theme_menu_title_my_theme, ShopThemeMyListActivity.createIntent(context, fromSetting));
                    wrapperLayout.addView(myListButton);
                    wrapperLayout.addView(new SettingButton(context, R.string.shop_settings_menu_title_purchase_history, ShopPurchaseHistoryAcitivty.createIntent(context)));
                    presentBoxButton = new SettingButton(context, R.string.shop_settings_menu_title_present_box, ShopPresentBoxActivity.class);
                    wrapperLayout.addView(presentBoxButton);
                    break;
            }
        }
        ThemeManager.applyThemeToView(rootView, ThemeKey.MAIN_TAB_BAR);
        // Only sticker badges come from BadgeCountManager. Theme presents are counted by
        // ThemeProductManager and refreshed by the NewPresentCountEvent subscriber.
        if (shopType != null && shopType != ShopType.THEME)
        {
            BadgeCountManager.getInstance().addListener(countListener);
        }
        return rootView;
    }
    
    @Override
    public final void onResume()
    {
        super.onResume();
        if (shopType != null)
        {
            switch (shopType)
            {
                case STICKER:
                    // Re-reads the auto-suggest setting, so a change made in the screen that this
                    // row opens shows up on return.
                    getEventBus();
                    break;
                case THEME:
                    // The new mark follows ThemeManager's report of whether any theme has an
                    // update.
                    myListButton.setNewMarkVisible(ThemeManager.getInstance().isThemeExistUpdate());
                    break;
            }
            // The badge is recomputed on each onResume() call rather than cached.
            updateCountBadge(shopType);
            postEvent(this);
            if (shopType == ShopType.THEME)
            {
                // Screen names are reported by hand here, because the class annotation turns
                // automatic tracking off.
                AnalyticsTracker.getInstance().trackScreen("theme_settings");
            }
            else if (shopType == ShopType.STICKER)
            {
                AnalyticsTracker.getInstance().trackScreen("stickers_settings");
            }
        }
    }
    
    @Override
    public final void onPause()
    {
        postStickyEvent(this);
        super.onPause();
    }
    
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Uses the same test as the registration in onCreateView, so only a listener that was
        // added gets removed.
        if (shopType != null && shopType != ShopType.THEME)
        {
            BadgeCountManager.getInstance().removeListener(countListener);
        }
    }
    
    private void updateCountBadge(ShopType shopType)
    {
        // The count defaults to 0. For example, STICKER takes BadgeCountManager's present count
        // and THEME takes ThemeProductManager's. Any other type passes 0 to the button.
        int badgeCount = 0;
        switch (shopType)
        {
            case STICKER:
                badgeCount = BadgeCountManager.getInstance().getPresentCount();
                break;
            case THEME:
                badgeCount = ThemeProductManager.getInstance().getPresentCount();
                break;
        }
        presentBoxButton.setBadgeCount(badgeCount);
    }
    
    private void getEventBus()
    {
        // Shows the setting_on or setting_off string depending on AutoSuggestSettings, then adds
        // the caution description.
        autoSuggestButton.setValueText(AutoSuggestSettings.getInstance().isEnabled() ? R.string.setting_on : R.string.setting_off);
        autoSuggestButton.setDescriptionText(R.string.setting_auto_suggest_caution);
    }

    /**
     * Refreshes the present count for the shopType this fragment shows.
     */
    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onUpdateNewReceivedPresentCountEvent(NewPresentCountEvent event)
    {
        // Uses the fragment's own shopType and ignores the event's contents.
        updateCountBadge(shopType);
    }
}
