/*
 * Reads only the first path segment. "phoneRegist" opens phone-number input when no phone is
 * registered; every other case, including an empty path, opens the profile settings screen.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.registration.LauncherActivity;
import jp.quatenex.line.barato.activity.setting.SettingsProfileActivity;

import unnamed.AccountRegistrationState;
import unnamed.StringUtils;

final class ProfileSchemeAction extends BaseSchemeAction
{
    private final String keyword;

    public ProfileSchemeAction(String keyword)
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
        // For example, "/phoneRegist/x" becomes "phoneRegist". If a phone is already registered,
        // it still falls through to profile settings.
        int lastIndex = path.indexOf('/');
        if (lastIndex >= 0)
        {
            path = path.substring(0, lastIndex);
        }
        return (StringUtils.isNotEmpty(path)) && ("phoneRegist".equals(path)) && (!AccountRegistrationState.isPhoneRegistered()) ? LauncherActivity.createPhoneInputIntent(context) : new Intent(context, SettingsProfileActivity.class);
    }
}
