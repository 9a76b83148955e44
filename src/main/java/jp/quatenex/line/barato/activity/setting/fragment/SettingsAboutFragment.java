/*
 * Builds the about screen as a settings list. It shows the installed version, a latest-version
 * row, terms and privacy pages and one further entry, plus three extra web pages only when the app
 * language is Japanese. When the market update feature is on, the latest version is requested
 * asynchronously through a LanDex instance; otherwise that row simply repeats the installed
 * version. isUpdateAvailable compares a pair of version strings, and openMarketPage opens the
 * configured store address with a VIEW intent. The theme is applied only after all rows are in
 * place.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import jp.quatenex.line.barato.LanDexProvider;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;
import jp.quatenex.line.barato.dexinterface.lan.LanDex;
import jp.quatenex.line.barato.model.AppVersion;
import jp.quatenex.line.barato.util.LanguageUtil;

import unnamed.StringUtils;
import unnamed.AppSettings;
import unnamed.UpdateFeature;
import unnamed.LocaleUtils;
import unnamed.HttpUtils;

public class SettingsAboutFragment extends SettingsBaseFragment
{
    SettingButton latestVersionButton;
    View.OnClickListener updateClickListener = new UpdateClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
    {
        super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        View localView = paramLayoutInflater.inflate(2130903324, paramViewGroup, false);
        ((Header)localView.findViewById(2131689493)).setTitle(getString(2131168522));
        ViewGroup localViewGroup = (ViewGroup)localView.findViewById(2131690580);
        if (localViewGroup != null)
        {
            String str = LineApplication.getVersionName();
            localViewGroup.addView(new SettingButton(getActivity(), 2131168524).setDetailText(str));
            this.latestVersionButton = new SettingButton(getActivity(), 2131168526);
            // A single space keeps the detail area present until a version is known; when the
            // feature is on, this method never replaces it, so only the callback passed below can.
            this.latestVersionButton.setDetailText(" ");
            localViewGroup.addView(this.latestVersionButton);
            if (AppSettings.getInstance().getConfig().isEnabled(UpdateFeature.MARKET_UPDATE))
            {
                LanDex localLanDex = LanDexProvider.get();
                // With no LanDex instance the request is skipped and the row keeps its
                // placeholder; network availability is passed as an argument rather than gating
                // the call.
                if (localLanDex != null)
                    localLanDex.getLatestAppVersion(HttpUtils.isNetworkAvailable(ApplicationHolder.get()), new LatestVersionCallback(this));
            }
            else
            {
                this.latestVersionButton.setDetailText(LineApplication.getVersionName());
                // Clearing the click listener makes the row a plain display of the installed
                // version.
                this.latestVersionButton.setOnClickListener(null);
            }
            boolean isChineseRegion = LocaleUtils.isChineseRegion();
            // Chinese-region devices get dedicated terms and privacy pages with an empty lang
            // parameter; elsewhere the language code is appended, so a code of ko gives a query
            // ending in lang=ko.
            Uri localUri1 = isChineseRegion ? Uri.parse("https://terms.service.example/terms_chinese/sp?lang=")
                    : Uri.parse("https://terms.service.example/terms/sp?lang=" + LanguageUtil.getLanguageCode());
            localViewGroup.addView(new SettingButton(getActivity(), 2131168529, SettingsWebViewFragment.createIntent(getActivity(), localUri1, 2131168529)));
            // This check ignores region, so a Chinese-region device whose language code is ja
            // still gets the three extra rows below.
            boolean isJapanese = Locale.JAPANESE.getLanguage().equals(LanguageUtil.getLanguageCode());
            Uri localUri2 = isChineseRegion ? Uri.parse("https://terms.service.example/privacy_chinese/sp?lang=")
                    : Uri.parse("https://terms.service.example/rules/sp?lang=" + LanguageUtil.getLanguageCode());
            localViewGroup.addView(new SettingButton(getActivity(), 2131168528, SettingsWebViewFragment.createIntent(getActivity(), localUri2, 2131168528)));
            localViewGroup.addView(new SettingButton(getActivity(), 2131168527, 1000));
            if (isJapanese)
            {
                // The safety page passes -1 where the other rows pass their own label resource as
                // the page title.
                localViewGroup.addView(new SettingButton(getActivity(), 2131168729, SettingsWebViewFragment.createIntent(getActivity(), Uri.parse("http://www.service.example/safety/ja/"), -1)));
                localViewGroup.addView(new SettingButton(getActivity(), 2131166435, SettingsWebViewFragment.createIntent(getActivity(), Uri.parse("https://terms.service.example/common_ebizrule/?lang=ja"), 2131166435)));
                localViewGroup.addView(new SettingButton(getActivity(), 2131166434, SettingsWebViewFragment.createIntent(getActivity(), Uri.parse("https://terms.service.example/settlement_android/?lang=ja"), 2131166434)));
            }
        }
        ThemeManager.applyViewTheme(localView, ThemeKey.MAIN_TAB_BAR);
        return localView;
    }

    /**
     * Returns true only when both strings are non-empty, differ, and the current AppVersion
     * compares as -1 against the parsed second string. The first string is only checked for
     * emptiness and equality, never parsed, so two equal strings return false before any parsing
     * happens.
     */
    static boolean isUpdateAvailable(String paramString1, String paramString2)
    {
        if ((!StringUtils.isEmpty(paramString1)) && (!StringUtils.isEmpty(paramString2)) && (!paramString1.equals(paramString2)) && (AppVersion.getCurrent().compareWith(AppVersion.parse(paramString2)) == -1))
            return true;
        return false;
    }

    public static void openMarketPage(Context paramContext)
    {
        // Any exception from reading the config, parsing the address or starting the activity is
        // caught and ignored, so when nothing can handle the VIEW intent the call has no visible
        // effect.
        try
        {
            Uri localUri = Uri.parse(AppSettings.getInstance().getConfig().getMarketUrl());
            paramContext.startActivity(new Intent("android.intent.action.VIEW", localUri));
            return;
        }
        catch (Exception localException)
        {
        }
    }
}
