/*
 * Builds the main settings menu as four titled categories separated by an inflated divider layout.
 * Each entry is a SettingButton that opens an activity, intent or numbered target, and some also
 * carry an icon, a tracking event or a badge. Some entries appear only when configuration allows:
 * carrier, coins and paid call. The pin-code entry starts hidden, and updateSecurityCenterButton
 * later shows and labels it from stored enforcement states. onCreateView registers a broadcast
 * receiver and a sticker listener that onDestroyView removes again, and onResume refreshes the
 * badges each time the screen returns.
 */
package unnamed;

import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMyListActivity;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeMyListActivity;

import jp.quatenex.line.barato.AppConfig;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.line.barato.activity.coin.CoinHistoryActivity;
import jp.quatenex.line.barato.activity.setting.SettingsAccountActivity;
import jp.quatenex.line.barato.activity.setting.SettingsCarrierActivity;
import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeListActivity;
import jp.quatenex.line.barato.activity.setting.SettingsProfileActivity;
import jp.quatenex.line.barato.activity.timeline.TimeLinePrivacyActivity;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.BaseSettingCategoryTitleView;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.model.CarrierType;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.paidcall.activity.PaidCallSettingActivity;

public class MoreSettingsFragment extends BaseFragment
{
    /**
     * The button fields are assigned only when onCreateView finds the settings list. updateBadges
     * and updateSecurityCenterButton dereference them without checks.
     */
    SettingButton privacyButton;
    SettingButton stickersButton;
    SettingButton pinCodeButton;

    private SettingButton themesButton;
    private SettingButton notificationButton;
    /**
     * Registered at the end of onCreateView and unregistered in onDestroyView(); keep the two calls paired.
     */
    private BroadcastReceiver settingsReceiver = new UpdateSettingsReceiver(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        super.onCreateView(inflater, container, bundle);
        View view = inflater.inflate(2130903286, container, false);
        FragmentActivity activity = getActivity();
        Header header = (Header)view.findViewById(2131623953);
        header.setTitle(getString(2131167545));
        ViewGroup settingsList = (ViewGroup)view.findViewById(2131624910);
        if(settingsList != null)
        {
            ServiceConfig serviceConfig = ServiceConfigManager.getInstance().getConfig();
            settingsList.addView(new BaseSettingCategoryTitleView(activity, 2131167598));
            SettingButton profileItem = new SettingButton(activity, 2131167735, SettingsProfileActivity.class);
            SettingButton profileButton = profileItem.setIcon(2130839475);
            profileButton.applyIconStyle();
            profileButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PROFILE);
            settingsList.addView(profileButton);
            SettingButton accountItem = new SettingButton(activity, 2131167553, SettingsAccountActivity.class);
            SettingButton accountButton = accountItem.setIcon(2130839463);
            accountButton.applyIconStyle();
            accountButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_ACCOUNTS);
            settingsList.addView(accountButton);
            // The int argument is passed to SettingButton unchanged. Its meaning is defined in
            // that class, as with the other numeric targets below.
            privacyButton = (new SettingButton(activity, 2131167717, 16)).setIcon(2130839474);
            privacyButton.applyIconStyle();
            privacyButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_PRIVACY);
            settingsList.addView(privacyButton);
            pinCodeButton = (new SettingButton(activity, 2131167744)).setIcon(2130839477);
            pinCodeButton.applyIconStyle();
            // Hidden at first. Only updateSecurityCenterButton makes it visible.
            pinCodeButton.setVisibility(View.GONE);
            settingsList.addView(pinCodeButton);
            try
            {
                // Requests both enforcement settings, and SecurityStatusCallback refreshes the
                // pin-code entry when a result arrives. Any exception is swallowed, so the rest of
                // the menu is still built.
                SettingsManager.applyTargets(
                	(new SettingFlag[] {
                    SettingFlag.SECURITY_CENTER_SETTINGS, SettingFlag.ACCOUNT_MIGRATION_PINCODE
                	}), true, new SecurityStatusCallback(this));
            } 
            catch (Exception e) { }
            if (serviceConfig.hasCarrierSetting())
            {
                int themeColorId;
                // AU_SMARTPASS and AU share one icon, and every other carrier gets the second. The
                // chosen id is passed to setIcon.
                if (serviceConfig.getCarrier() == CarrierType.AU_SMARTPASS
                        || serviceConfig.getCarrier() == CarrierType.AU)
                {
                    themeColorId = 2130839472;
                } 
                else
                {
                	themeColorId = 2130839471;
                }
                SettingButton carrierButton = new SettingButton(activity, serviceConfig.getCarrierTitleResId(), SettingsCarrierActivity.class);
                carrierButton.setIcon(themeColorId);
                carrierButton.applyIconStyle();
                settingsList.addView(carrierButton);
            }
            // Inflating straight into settingsList appends the divider between categories. The
            // same call closes each later category.
            View.inflate(activity, 2130903128, settingsList);
            settingsList.addView(new BaseSettingCategoryTitleView(activity, 2131167599));
            Intent stickerShopIntent = ShopStickerMyListActivity.createIntentWithOptions(activity, false, false, true);
            stickersButton = (new SettingButton(activity, 2131167770, stickerShopIntent)).setIcon(2130839478);
            stickersButton.applyIconStyle();
            stickersButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_STICKERS);
            settingsList.addView(stickersButton);
            Intent themeShopIntent = ShopThemeMyListActivity.createIntent(activity, true);
            themesButton = (new SettingButton(activity, 2131167792, themeShopIntent)).setIcon(2130839479);
            themesButton.applyIconStyle();
            themesButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_THEMES);
            settingsList.addView(themesButton);
            // The coins entry exists only when PAY_SERVICE is enabled in the service config.
            if(serviceConfig.isEnabled(SnsFeature.PAY_SERVICE))
            {
                SettingButton coinsButton = (new SettingButton(activity, 2131167636, CoinHistoryActivity.class)).setIcon(2130839465);
                coinsButton.applyIconStyle();
                coinsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_COINS);
                settingsList.addView(coinsButton);
            }
            View.inflate(activity, 2130903128, settingsList);
            settingsList.addView(new BaseSettingCategoryTitleView(activity, 2131167539));
            notificationButton = (new SettingButton(activity, 2131167679, 15)).setIcon(2130839473);
            notificationButton.applyIconStyle();
            notificationButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_NOTIFICATION);
            settingsList.addView(notificationButton);
            SettingButton chatsButton = (new SettingButton(activity, 2131167602, 10)).setIcon(2130839466);
            chatsButton.applyIconStyle();
            chatsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_CHATSVOICECALLS);
            settingsList.addView(chatsButton);
            if (AppConfig.getInstance().paidCall.enabled)
            {
                SettingButton paidCallButton = (new SettingButton(activity, 2131167673, PaidCallSettingActivity.class)).setIcon(2130839464);
                paidCallButton.applyIconStyle();
                settingsList.addView(paidCallButton);
            }
            SettingButton friendsButton = (new SettingButton(activity, 2131167649, 8)).setIcon(2130839468);
            friendsButton.applyIconStyle();
            friendsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_FRIENDS);
            settingsList.addView(friendsButton);
            SettingButton groupsButton = (new SettingButton(activity, 2131166886, SettingsGroupHomeListActivity.class)).setIcon(2130839469);
            groupsButton.applyIconStyle();
            groupsButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_GROUPS);
            settingsList.addView(groupsButton);
            SettingButton timelineButton = (new SettingButton(activity, 2131167037, TimeLinePrivacyActivity.class)).setIcon(2130839480);
            timelineButton.applyIconStyle();
            timelineButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_TIMELINE);
            settingsList.addView(timelineButton);
            View.inflate(activity, 2130903128, settingsList);
            settingsList.addView(new BaseSettingCategoryTitleView(activity, 2131166621));
            SettingButton aboutButton = (new SettingButton(activity, 2131167546, 2)).setIcon(2130839481);
            aboutButton.applyIconStyle();
            aboutButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_ABOUTLINE);
            settingsList.addView(aboutButton);
            Uri uri = Uri.parse(AppConfig.HELP_URL);
            Intent helpIntent;
            // Below FROYO (API 8) the help page opens through a generic ACTION_VIEW intent. Newer
            // versions open it in WebViewFragment with the help title.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
            { 
            	helpIntent = new Intent("android.intent.action.VIEW", uri);
            } 
            else
            {
                helpIntent = WebViewFragment.createIntent(activity, uri, 2131167658, false);
            }
            SettingButton helpButton = (new SettingButton(activity, 2131167658, helpIntent)).setIcon(2130839470);
            helpButton.applyIconStyle();
            helpButton.setTrackingEvent(TrackingEvent.MORETAB_SETTINGS_HELP);
            settingsList.addView(helpButton);
        }
        ThemeManager.applyViewTheme(view, ThemeKey.MAIN_TAB_BAR);
        // Registered here and removed in onDestroyView, so each view creation and destruction adds
        // and removes exactly one registration.
        BroadcastHelper.registerReceiver(getActivity(), settingsReceiver, new IntentFilter(ACTION_UPDATE_SETTINGS));
        StickerMessageManager.getInstance().addListener(settingsListener);
        return view;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        updateBadges();
        // Calls the sticker listener directly, so its state is refreshed on every resume without
        // waiting for a change event.
        settingsListener.onChanged();
        AnalyticsTracker.getInstance().trackScreen("settings");
    }
    
    @Override
    public final void onDestroy()
    {
    	super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        // Both unregistrations run before super.onDestroyView, while getActivity() still returns
        // the host.
        BroadcastHelper.unregisterReceiver(getActivity(), settingsReceiver);
        StickerMessageManager.getInstance().removeListener(settingsListener);
        super.onDestroyView();
    }

    final void updateBadges()
    {
        // The sticker badge shows when the count is above zero. The theme badge follows
        // ThemeManager's update flag.
        stickersButton.setNewBadgeVisible(StickerMessageManager.getInstance().getStickerCount() > 0);
        themesButton.setNewBadgeVisible(ThemeManager.getInstance().isThemeExistUpdate());
        updateSecurityCenterButton();
    }

    final void updateSecurityCenterButton()
    {
        final Activity activity = getActivity();

        // Does nothing when the fragment is detached or its activity is finishing.
        if (activity != null && !activity.isFinishing())
        {
            // A missing setting reads as NOT_APPLICABLE. findByValue can return null for an
            // unknown stored value, and null is treated like NOT_APPLICABLE below.
            EnforcementStatus securityCenterType = EnforcementStatus.findByValue(SettingDao.getInstance().getIntSetting(
                            PreferenceKey.SECURITY_CENTER_SETTING_TYPE, EnforcementStatus.NOT_APPLICABLE.getValue()));

            // The security-center state wins. The pin-code state is consulted only when the
            // security-center state is null or NOT_APPLICABLE.
            if (securityCenterType != null && securityCenterType != EnforcementStatus.NOT_APPLICABLE)
            {
                pinCodeButton.setTitleRes(2131167744);
                pinCodeButton.setVisibility(View.VISIBLE);
                pinCodeButton.setOnClickListener(new SecurityCenterClickListener(this, activity));
            } 
            else
            {
                EnforcementStatus pinCodeState = EnforcementStatus.findByValue(SettingDao.getInstance().getIntSetting(
                        PreferenceKey.ACCOUNT_MIGRATION_PINCODE, EnforcementStatus.NOT_APPLICABLE.getValue()));

                if (pinCodeState != null && pinCodeState != EnforcementStatus.NOT_APPLICABLE)
                {
                    pinCodeButton.setTitleRes(2131167674);

                    // SET gives a highlighted description. Any other applicable state gives the
                    // plain one. For example, a security-center state of NOT_APPLICABLE with a pin
                    // state of SET shows the pin-code title with the highlighted text.
                    if (pinCodeState == EnforcementStatus.SET)
                    {
                        pinCodeButton.setDescriptionRes(2131167671);
                        pinCodeButton.setDescriptionHighlighted(true);
                    } 
                    else
                    {
                        pinCodeButton.setDescriptionRes(2131167670);
                        pinCodeButton.setDescriptionHighlighted(false);
                    }

                    pinCodeButton.setVisibility(View.VISIBLE);
                    pinCodeButton.setOnClickListener(new PinCodeClickListener(this, activity));
                } 
                else
                {
                    // Neither state applies, so the entry stays hidden.
                    pinCodeButton.setVisibility(View.GONE);
                }
            }
        }
    }
    
    private final StickerMessageListener settingsListener = new StickerBadgeListener(this);
    /**
     * Evaluates to the fragment's full class name plus the suffix, that is
     * "unnamed.MoreSettingsFragment.INTENT_ACTION_UPDATE_SETTINGS".
     */
    public static final String ACTION_UPDATE_SETTINGS = (new StringBuilder()).append(MoreSettingsFragment.class.getName()).append(".INTENT_ACTION_UPDATE_SETTINGS").toString();
}
