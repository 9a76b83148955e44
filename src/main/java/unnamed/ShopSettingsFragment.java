/*
 * Builds the shop settings screen for stickers or themes, chosen by the "shopType" extra that the
 * static create*Intent methods set together with "fromSetting" and "extra_id" 9. onCreateView
 * fills the list with entries for my list, purchase history and present box and, for stickers, the
 * preview toggle and the auto-suggest entry. For any type other than THEME, a count listener stays
 * registered from onCreateView to onDestroy and the present box badge is refreshed on each resume.
 * onResume also refreshes labels and marks and reports a screen name to AnalyticsTracker.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.setting.SettingsAutoSuggestActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.activity.shop.ShopPresentBoxActivity;
import jp.quatenex.line.barato.activity.shop.ShopPurchaseHistoryAcitivty;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMyListActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerPresentBoxActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerPurchaseHistoryActivity;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeMyListActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.BaseSettingCategoryTitleView;
import jp.quatenex.line.barato.customview.settings.SettingButton;

public final class ShopSettingsFragment extends BaseFragment
{
    SettingButton autoSuggestButton;
    SettingsBaseFragmentActivity activity;
    Context context;
    /**
     * Created once with the fragment so the same instance is added in onCreateView and removed in
     * onDestroy.
     */
    private final ShopCountListener countListener = new ShopCountObserver(this);
    /**
     * Defaults to true when the extra is absent; it is passed on to the my-list intents.
     */
    private boolean fromSetting;
    SettingButton myListButton;
    SettingButton presentBoxButton;
    View rootView;
    /**
     * Stays null when the intent carries no "shopType" extra.
     */
    ShopType shopType;

    public ShopSettingsFragment()
    {
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Header header;
        ViewGroup linearLayout;
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity();
        activity = (SettingsBaseFragmentActivity)getActivity();
        rootView = inflater.inflate(2130903286, container, false);
        fromSetting = activity.getIntent().getBooleanExtra("fromSetting", true);
        String s = activity.getIntent().getStringExtra("shopType");
        // ShopType.fromKey maps the key written by the create*Intent methods back to its enum
        // value.
        if (s != null)
            shopType = ShopType.fromKey(s);
        header = (Header)rootView.findViewById(2131623953);
        linearLayout = (ViewGroup)rootView.findViewById(2131624910);
        
        // Without this container no rows are built, and myListButton, presentBoxButton and
        // autoSuggestButton all stay null.
        if (linearLayout != null) {
        	 switch (shopType)
             {
             default:
                 break;

             case STICKER:
                 header.setTitle(2131167770);
                 linearLayout.addView(new BaseSettingCategoryTitleView(context, 2131168224));
                 // Kept in a field because onResume sets its new mark when the type is THEME.
                 myListButton = new SettingButton(context, 2131167774, ShopStickerMyListActivity.createIntentWithOptions(context, false, false, fromSetting));
                 linearLayout.addView(myListButton);
                 linearLayout.addView(new SettingButton(context, 2131167771, ShopStickerMyListActivity.createIntent(context)));
                 linearLayout.addView(new SettingButton(context, 2131167776, ShopStickerPurchaseHistoryActivity.class));
               

                // Kept in a field so CountUpdateRunnable can reach it through the observer to set
                // the badge.
                presentBoxButton = new SettingButton(context, 2131167775, ShopStickerPresentBoxActivity.class);
                linearLayout.addView(presentBoxButton);
                linearLayout.addView(new BaseSettingCategoryTitleView(context, 2131167901));
                // The toggle starts from ChatRoomSettings' current value, and
                // AutoSuggestToggleListener writes each change straight back.
                linearLayout.addView((new SettingButton(context, 2131167621))
                	.setCheckedChangeListener(new AutoSuggestToggleListener(this)).setDescriptionText(2131167622)
                	.setCheckedState(ChatRoomSettings.isStickerPreview()));
                autoSuggestButton = new SettingButton(getActivity(), 2131165512, SettingsAutoSuggestActivity.class);
                // The label is set now and refreshed again in onResume().
                updateAutoSuggestLabel();
                linearLayout.addView(autoSuggestButton);
                break;

            case THEME:
                header.setTitle(2131167792);
                linearLayout.addView(new BaseSettingCategoryTitleView(context, 2131168225));
                // The theme my-list intent also carries fromSetting, as the sticker one does.
                myListButton = new SettingButton(context, 2131167861, ShopThemeMyListActivity.createIntent(context, fromSetting));
                linearLayout.addView(myListButton);
                linearLayout.addView(new SettingButton(context, 2131167776, ShopPurchaseHistoryAcitivty.createIntent(context)));
                presentBoxButton = new SettingButton(context, 2131167775, ShopPresentBoxActivity.class);
                linearLayout.addView(presentBoxButton);
                break;
            }
        }
        ThemeManager.applyViewTheme(rootView, ThemeKey.MAIN_TAB_BAR);
        // Registration uses the same condition as removal in onDestroy() and the refresh in onResume(), so the
        // listener is added and removed in pairs.
        if (shopType != null && shopType != ShopType.THEME)
            StickerMessageManager.getInstance().addListener(countListener);
        return rootView;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // THEME shows the new mark when ThemeManager reports a theme update; STICKER rereads the
        // auto-suggest preference so the label matches it after returning from another screen.
        switch (shopType)
        {
        default:
            break;

        case THEME:
            myListButton.setNewMarkVisible(ThemeManager.getInstance().isThemeExistUpdate());
            break;

        case STICKER:
            updateAutoSuggestLabel();
            break;
        }
        if (shopType != null && shopType != ShopType.THEME)
            countListener.onCountChanged();
        if (shopType == ShopType.THEME)
            AnalyticsTracker.getInstance().trackScreen("theme_settings");
        else
        if (shopType == ShopType.STICKER)
            AnalyticsTracker.getInstance().trackScreen("stickers_settings");
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (shopType != null && shopType != ShopType.THEME)
            StickerMessageManager.getInstance().removeListener(countListener);
    }
    
    /**
     * Picks one value text when AutoSuggestPrefs reports enabled and another when disabled, and
     * sets the description again on every call.
     */
    private void updateAutoSuggestLabel()
    {
        boolean auto = AutoSuggestPrefs.getInstance().isEnabled();
        autoSuggestButton.setValueText(auto ? 2131167198 : 2131167195);
        autoSuggestButton.setDescriptionText(2131167592);
    }

    /**
     * Returns null for a null context; otherwise targets SettingsBaseFragmentActivity with
     * "extra_id" 9, the sticker key and "fromSetting" set to false.
     */
    public static Intent createStickerIntent(Context context)
    {
        Intent intent = null;
        if (context != null)
        {
            intent = (new Intent(context, SettingsBaseFragmentActivity.class)).putExtra("extra_id", 9);
            intent.putExtra("fromSetting", false);
            intent.putExtra("shopType", ShopType.STICKER.getKey());
        }
        return intent;
    }

    /**
     * Same as the one-argument form, except the caller chooses fromSetting.
     */
    public static Intent createStickerIntent(Context context, boolean fromSetting)
    {
        Intent intent = null;
        if (context != null)
        {
            intent = (new Intent(context, SettingsBaseFragmentActivity.class)).putExtra("extra_id", 9);
            intent.putExtra("fromSetting", fromSetting);
            intent.putExtra("shopType", ShopType.STICKER.getKey());
        }
        return intent;
    }

    /**
     * Uses the THEME key, so onCreateView builds the theme rows and never registers the count
     * listener.
     */
    public static Intent createThemeIntent(Context context, boolean fromSetting)
    {
        Intent intent = null;
        if (context != null)
        {
            intent = (new Intent(context, SettingsBaseFragmentActivity.class)).putExtra("extra_id", 9);
            intent.putExtra("fromSetting", fromSetting);
            intent.putExtra("shopType", ShopType.THEME.getKey());
        }
        return intent;
    }
}
