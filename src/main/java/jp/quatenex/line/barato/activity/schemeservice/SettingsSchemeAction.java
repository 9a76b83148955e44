/*
 * Maps the first path segment to a settings screen. The rest of the path is used only for
 * "account", where a non-empty rest is resolved by AccountSchemeAction. Several targets are the
 * same SettingsBaseFragmentActivity, told apart by its "extra_id" value, and unknown segments give
 * null.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.setting.SettingsAccountActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.activity.timeline.TimeLinePrivacyActivity;

import unnamed.ShopSettingsFragment;
import unnamed.StringUtils;

final class SettingsSchemeAction extends BaseSchemeAction
{
    private final String keyword;

    public SettingsSchemeAction(String keyword)
    {
        this.keyword = keyword;
    }

    @Override
    public final String getKeyword()
    {
        return this.keyword;
    }

    @Override
    public final Intent resolveIntent(Context context, String path)
    {
        if (path.startsWith("/"))
        {
            path = path.substring(1);
        }
        String params = "";
        int lastIndex = path.indexOf('/');
        if (lastIndex >= 0)
        {
            String subName = path.substring(0, lastIndex);
            // Unlike PathSubNameSchemeAction, the rest keeps its leading slash: "/account/x" gives
            // path "account" and params "/x".
            params = path.substring(subName.length());
            path = subName;
        }
        // An empty segment, or one starting with "transitionStyle", opens the fragment activity
        // with id 3. "friends" and "addressBookSync" share id 8, "privacy" uses 16, and "sticker"
        // and "theme" open the shop settings intents with false.
        return (StringUtils.isEmpty(path)) || (path.startsWith("transitionStyle")) ? new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 3) : "account".equals(path) ? StringUtils.isEmpty(params) ? new Intent(context, SettingsAccountActivity.class) : new AccountSchemeAction("account")
                .resolveIntent(context, params) : ("friends".equals(path)) || ("addressBookSync".equals(path)) ? new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 8) : "privacy".equals(path) ? new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 16) : "timelineSettings".equals(path) ? new Intent(context, TimeLinePrivacyActivity.class) : "sticker".equals(path) ? ShopSettingsFragment.createStickerIntent(context, false) : "theme".equals(path) ? ShopSettingsFragment.createThemeIntent(context, false) : null;
    }
}
