/*
 * Builds a settings-style screen listing the installed version, an update row and links to web
 * pages, each added as a SettingButton row inside the inflated layout's container. The update row
 * begins with a blank detail. When the market-update feature is enabled, AppVersionResultCallback
 * fills that row later from an asynchronous version lookup. Otherwise the row simply shows the
 * installed version. isUpdateAvailable decides whether a fetched version counts as newer, and
 * UpdateClickListener calls openStore to open the store's market URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.LineNoticeHelper;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.dexinterface.lan.LanDex;
import jp.quatenex.line.barato.model.AppVersion;
import jp.quatenex.line.barato.util.LocaleUtils;

public final class AboutFragment extends BaseFragment
{
    /**
     * Built once in the constructor and shared with AppVersionResultCallback, which attaches it to
     * the update row only when an update is found or the network is unavailable.
     */
    View.OnClickListener updateClickListener;
    /**
     * Assigned in onCreateView before the version lookup starts, so the callback always finds a
     * row to write to.
     */
    SettingButton updateButton;

    public AboutFragment()
    {
        updateClickListener = new UpdateClickListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View v = inflater.inflate(2130903286, container, false);
        Header header = (Header)v.findViewById(2131623953);
        header.setTitle(getString(2131167546));
        ViewGroup base = (ViewGroup)v.findViewById(2131624910);
        // Without the container, no rows are added; only the header title and the theme are
        // applied.
        if(base != null)
        {
            String currentVersion = LineApplication.getVersionName();
            SettingButton settingButton = new SettingButton(getActivityContext(), 2131167547);
            settingButton.setDetailText(currentVersion);
            base.addView(settingButton);
            updateButton = new SettingButton(getActivityContext(), 2131167549);
            // The detail stays blank until AppVersionResultCallback writes the outcome; if no
            // lookup runs, it stays blank.
            updateButton.setDetailText(" ");
            base.addView(updateButton);

            if (
            		AllianceCarrierManager.getInstance().getStore().isEnabled(FeatureType.MARKET_UPDATE)
                )
            {
                LanDex helper1 = LineNoticeHelper.getLanDex();
                // With no helper, the update row keeps its blank detail and gets no click handler.
                if(helper1 != null)
                {
                    // The current network state is passed along, and the result comes back through
                    // AppVersionResultCallback, which updates updateButton.
                    helper1.getLatestAppVersion(
                            HttpUtils.isNetworkAvailable(ApplicationHolder.getContext()),
                            new AppVersionResultCallback(this));
                }
            } else
            {
                updateButton.setDetailText(LineApplication.getVersionName());
                updateButton.setOnClickListener(null);
            }

            // Terms of use
            boolean isChina = AccountManager.isChinaAccount();
            // China accounts get a separate path whose lang parameter is left empty; all other
            // accounts append the device language code.
            Uri uri = isChina ? Uri.parse("https://terms.chatapp.example/terms_chinese/sp?lang=") :
                Uri.parse("https://terms.chatapp.example/terms/sp?lang=" + LocaleUtils.getLanguageCode());
            settingButton = new SettingButton(getActivityContext(), 2131167552, WebViewFragment.createIntent(getActivityContext(), uri, 2131167552, false));
            base.addView(settingButton);

            // Privacy policy
            boolean islangJP = Locale.JAPANESE.getLanguage().equals(LocaleUtils.getLanguageCode());
            uri = isChina ?
                    Uri.parse("https://terms.chatapp.example/privacy_chinese/sp?lang=") :
                    Uri.parse("https://terms.chatapp.example/rules/sp?lang=" + LocaleUtils.getLanguageCode());
            settingButton = new SettingButton(getActivityContext(), 2131167551, WebViewFragment.createIntent(getActivityContext(), uri, 2131167551, false));
            base.addView(settingButton);

            settingButton = new SettingButton(getActivityContext(), 2131167550, 1);
            base.addView(settingButton);

            // Only when the device language code equals Java's Japanese code "ja" are three more
            // web-page rows appended.
            if (islangJP) {
                // Safety
                settingButton = new SettingButton(getActivityContext(), 2131167743,
                        WebViewFragment.createIntent(getActivityContext(), Uri.parse("http://chatapp.example/safety/ja/"), -1, false));
                base.addView(settingButton);

                settingButton = new SettingButton(getActivityContext(), 2131166283, WebViewFragment.createIntent(getActivityContext(), Uri.parse("https://terms.chatapp.example/common_ebizrule/?lang=ja"), 2131166283, false));
                base.addView(settingButton);

                settingButton = new SettingButton(getActivityContext(), 2131166282,
                        WebViewFragment.createIntent(getActivityContext(), Uri.parse("https://terms.chatapp.example/settlement_android/?lang=ja"), 2131166282, false));
                base.addView(settingButton);
            }
        }

        // Applied to the whole view, even when the container was missing.
        ThemeManager.applyViewTheme(v, ThemeKey.MAIN_TAB_BAR);
        
        return v;
    }

    /**
     * Empty inputs or identical strings return false without any parsing. Example: "1.2.0" vs
     * "1.2.0" returns false at the equality check. Otherwise the result is true only if
     * compareVersion, called on AppVersion.currentVersion() rather than on the currentVersion
     * argument, returns -1.
     */
    static boolean isUpdateAvailable(String currentVersion, String latestVersion) {
        return !StringUtils.isEmpty(currentVersion)
                && !StringUtils.isEmpty(latestVersion)
                && !currentVersion.equals(latestVersion)
                // Compare version
                && AppVersion.currentVersion().compareVersion(
                        AppVersion.parse(latestVersion)) == -1;
    }

    /**
     * Any exception, for example when no activity can handle the VIEW intent, is swallowed, so a
     * tap then does nothing.
     */
    public static void openStore(Context context) {
        try {
            AllianceCarrierManager cm = AllianceCarrierManager.getInstance();
            String storeUri = cm.getStore().getMarketUri();
        	Uri uri = Uri.parse(storeUri);
            context.startActivity(new Intent("android.intent.action.VIEW", uri));
        } catch (Exception ex) {
            // Failure to open the store is ignored.
        }
    }
}
