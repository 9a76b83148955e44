/*
 * Routes add-friend and group-invite content ids to their screens and keeps the user's own
 * friend-share URL in settings. handle reads what follows "p/" or "g/", while the static helpers
 * build a share URL from an id and store it under APP_URL_AND_EXPIRE as the URL, "####" and a
 * fixed suffix, then read it back. getStoredFriendShareUrl rewrites a stored legacy-prefix URL to
 * the current prefix and saves it again, so later reads see only the current form. AppConfig's
 * beta flag picks the host for every prefix.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.activity.addfriend.AddFriendByUserIdActivity;
import jp.quatenex.line.barato.activity.group.GroupAcceptActivity;
import jp.quatenex.line.barato.activity.qrcode.AddFriendByQRCodeActivity;
import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.ConnectionManager;
import unnamed.SettingDao;
import unnamed.ServiceStatus;
import unnamed.StringUtils;

public final class AddFriendSchemeHandler implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String contentId, boolean fromPush)
    {
        if (contentId != null) {
            // ex) p/[QR_code], p/~[user_id]
            if (contentId.startsWith("p/")) {
                // For "p/~abc" the param is "~abc" and goes to the user-id screen with the tilde
                // kept, while "p/XYZ" goes to the QR screen with "XYZ". A blank param makes handle
                // return false.
                String pathParam = contentId.substring("p/".length());

                if (StringUtils.isNotBlank(pathParam)) {
                    // ~로 시작하면 유저아이디를 이용한 친구추가
                    if (pathParam.startsWith("~")) {
                        context.startActivity(AddFriendByUserIdActivity.createIntent(context, pathParam));
                    } else { // QR 코드를 이용한 친구추가
                        context.startActivity(AddFriendByQRCodeActivity.createIntent(context, pathParam));
                    }
                    return true;
                }
            } else if (contentId.startsWith("g/")) { // ex) g/[group_ticket]
                String pathParam = contentId.substring("g/".length());

                if (StringUtils.isNotBlank(pathParam)) {
                    // Of the two paths, only the group-ticket path calls bringAppToFront before
                    // starting its screen.
                    ShopSchemeHandler.bringAppToFront(context);
                    context.startActivity(GroupAcceptActivity.newGroupTicketIntent(context, pathParam));
                    return true;
                }
            }
        }
        return false;
    }
    
    private static String getFriendShareUrlPrefix(){
    	return AppConfig.isBeta() ? "http://beta.share.example/ti/p/" : "http://share.example/ti/p/";
    }
    
    private static String getLegacyFriendShareUrlPrefix(){
    	return AppConfig.isBeta() ? "http://beta.legacy-share.example/ti/p/" : "http://legacy-share.example/ti/p/";
    }

    public static String takePendingShareUrl()
    {
        // Returns null when there is no status or no id. Otherwise the id is saved, so
        // getStoredFriendShareUrl can return the same URL later.
        ServiceStatus resp = ConnectionManager.getConnection().getServiceStatus();
        if (resp != null && resp.id != null) {
        	String id = resp.id;
            String url = buildFriendShareUrl(id);
            saveFriendShareId(id);
            return url;
        }
        return null;
    }

	public static final String getFriendShareId()
    {
        String url = getStoredFriendShareUrl();
        // Strips the current prefix by its length, so a stored URL of prefix plus "abc" yields
        // "abc". An empty or missing setting yields null.
        return !StringUtils.isNotEmpty(url) ? null : url.substring(getFriendShareUrlPrefix().length());
    }

    public static String getStoredFriendShareUrl()
    {
        String urlAndExpire = SettingDao.getInstance().getSetting(PreferenceKey.APP_URL_AND_EXPIRE);
        if(StringUtils.isEmpty(urlAndExpire)){
        	return null;
        }
        // Only the part before the first "####" is taken as the URL. The suffix is ignored when
        // reading.
        String url = urlAndExpire.split("####")[0];
        if(url.startsWith(getLegacyFriendShareUrlPrefix())){
        	String id = url.substring(getLegacyFriendShareUrlPrefix().length());
        	// Saving rewrites the setting with the current prefix, so this migration happens once
        	// for each legacy value.
        	saveFriendShareId(id);
        	url = buildFriendShareUrl(id);
        }
    	return url;
    }
    
    public static void saveFriendShareId(String id){
    	if(id!=null){
    		String url = buildFriendShareUrl(id);
    		String setting = url + "####" +"99991231";
    		SettingDao.getInstance().saveSetting(null,PreferenceKey.APP_URL_AND_EXPIRE,setting);
    	}else{
    		// A null id clears the setting, after which getStoredFriendShareUrl and
    		// getFriendShareId return null.
    		SettingDao.getInstance().saveSetting(null,PreferenceKey.APP_URL_AND_EXPIRE,null);	
    	}
    }

    private static final String buildFriendShareUrl(String shareId)
    {
        return getFriendShareUrlPrefix() + shareId;
    }
    
    public static String buildGroupInviteUrl(String invitation){
    	return (AppConfig.isBeta() ? "http://beta.share.example/R/ti/g/" : "http://share.example/R/ti/g/") + invitation;
    }
}
