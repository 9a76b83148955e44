/*
 * Handles profile and group-invite scheme paths and keeps the account's shareable profile link in
 * settings. handle opens an add-friend screen for p/ paths and the group accept screen for g/
 * paths. The stored link lives under one preference key as the full URL, a "####" separator and a
 * fixed suffix. getStoredUrl rewrites a link on the other host into the current base, and
 * consumePendingUrl replaces it with the id from the account status. Every base URL switches on
 * AppConfig.isBeta.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.activity.addfriend.AddFriendByUserIdActivity;
import jp.quatenex.line.barato.activity.group.GroupAcceptActivity;
import jp.quatenex.line.barato.activity.qrcode.AddFriendByQRCodeActivity;
import jp.quatenex.line.barato.model.PreferenceKey;
import org.apache.thrift.TException;

import unnamed.AccountManager;
import unnamed.SettingDao;
import unnamed.ServiceStatus;
import unnamed.StringUtils;

public final class UserLinkRouter
    implements SchemeHandler
{
    private static String getBaseUrl()
    {
        // Prefix of every stored link; getAppUrlId strips exactly this many characters.
        return AppConfig.isBeta() ? "http://line-beta.me/ti/p/" : "http://line.me/ti/p/";
    }

    private static String getBetaBaseUrl() {
        // Recognised only so that getStoredUrl can rewrite links saved with this prefix.
        return AppConfig.isBeta() ? "http://line.beta.quatenex.jp/ti/p/" : "http://line.quatenex.jp/ti/p/";
    }

    @Override
    public final boolean handle(Context context, String url, boolean isReload)
    {
        if (url != null)
        {
            if (url.startsWith("p/"))
            {
                String id = url.substring("p/".length());
                if (StringUtils.isNotEmpty(id))
                {
                    // An id starting with "~" opens AddFriendByUserIdActivity with the tilde kept.
                    // Any other non-empty id goes to the QR-code add-friend screen. An empty id
                    // after p/ falls through to false.
                    if (id.startsWith("~")) {
                        context.startActivity(AddFriendByUserIdActivity.createIntent(context, id));
                        return true;
                    }
                    
                    context.startActivity(AddFriendByQRCodeActivity.createIntent(context, id));
                    return true;
                }
            }
            else if (url.startsWith("g/"))
            {
                String id = url.substring("g/".length());
                if (StringUtils.isNotEmpty(id))
                {
                	// Group tickets start the main screen first when needed, unlike profile links.
                	SchemeRouter.startMainIfNeeded(context);
                	
                    context.startActivity(GroupAcceptActivity.newGroupTicketIntent(context, id));
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reads the account status from AccountManager. When the status is present, its id is stored
     * and returned as a full URL; otherwise null is returned and the stored value is left
     * unchanged.
     */
    public static String consumePendingUrl() throws TException {
        String shareableUrl = null;
        ServiceStatus status = AccountManager.getInstance().getStatus();
        
        if (status != null) {
            String newUrl = status.id;
            shareableUrl = toFullUrl(newUrl);
            storeUrl(newUrl);
        }

        return shareableUrl;
    }

    public static final String getAppUrlId() {
        String url = getStoredUrl();
        // Strips the current base prefix, so a stored base plus "abc" yields "abc". This relies on
        // getStoredUrl having already moved any link on the other host to the current base.
        return StringUtils.isNotBlank(url) ? url.substring(getBaseUrl().length()) : null;
    }

    public static String getStoredUrl() {
        String shareableUrl = null;
        String tmp = SettingDao.getInstance().getSetting(PreferenceKey.APP_URL_AND_EXPIRE);
        if (StringUtils.isEmpty(tmp))
            shareableUrl = null;
        else {
            // Only the part before the first "####" is the URL; the suffix written by storeUrl is
            // not read back.
            String[] components = tmp.split("####");
            shareableUrl = components[0];
            
            // migrate a stored link that still uses the old host
            if (shareableUrl.startsWith(getBetaBaseUrl())) {
                // The id after the prefix is saved again under the current base, so the rewrite
                // happens once, and the returned link already uses the current base.
                String id = shareableUrl.substring(getBetaBaseUrl().length());
                storeUrl(id);
                shareableUrl = toFullUrl(id);
            }
        }

        return shareableUrl;
    }

    public static void storeUrl(String id) {
        if (id != null) {
            String newUrl = toFullUrl(id);
            // Saves the full URL joined to a fixed suffix by "####". A null id clears the setting
            // by saving null.
            SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_URL_AND_EXPIRE, newUrl + "####" + "99991231");
        } else {
            SettingDao.getInstance().saveSetting(null, PreferenceKey.APP_URL_AND_EXPIRE, null);
        }
    }

    private static final String toFullUrl(String id) {
        return getBaseUrl() + id;
    }
    
    public static String getGroupUrl(String groupId) {
    	// Group links use their own path and are built on demand, never stored.
    	return AppConfig.isBeta() ? "http://line-beta.me/R/ti/g/" + groupId : "http://line.me/R/ti/g/" + groupId;
    }
}
