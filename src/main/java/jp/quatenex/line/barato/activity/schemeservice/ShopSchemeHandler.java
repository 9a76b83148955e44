/*
 * Routes sticker and theme shop links either to native shop screens or, when the sticker webapp
 * flag is on, to the webapp URL with a hash fragment appended. handle first checks that the pay
 * service is available, letting event, detail and theme-detail links through regardless. It then
 * matches content-id prefixes in order, each also accepted with a leading "sticker/".
 * bringAppToFront is shared with the other handlers and starts MainActivity only when no other
 * task of this app is found. openShopUrl and openUrlWithSuffix hand URLs to UrlRouter.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.activity.SplashActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMainActivity;
import jp.quatenex.line.barato.activity.shop.sticker.BoxType;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeDetailActivity;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeMainActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;

import unnamed.AllianceCarrierManager;
import unnamed.ConfigManager;
import unnamed.FeatureFlags;
import unnamed.FeatureType;
import unnamed.StickerManager;
import unnamed.StringUtils;

public final class ShopSchemeHandler implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String contentId, boolean fromPush)
    {
        boolean result = false;
        
        // A null contentId passes this gate, but nothing below handles it, so result stays false.
        // "sticker/detail/" and the other "sticker/" forms are not in this list and still need the
        // pay service.
        if (AllianceCarrierManager.getInstance().getStore().isAvailable(FeatureType.PAY_SERVICE)
                || contentId == null
                || contentId.startsWith("event/")
                || contentId.startsWith("detail/")
                || contentId.startsWith("theme/detail")) {
            if (contentId != null) {
            	FeatureFlags featureFlags = ConfigManager.getInstance().featureFlags;
            	boolean isWebapp = featureFlags.stickerWebapp;
            	String webappUrl = featureFlags.stickerWebappUrl;
            	// The webapp flag and URL are read once here and shared by every branch below.
            	if (contentId.startsWith("detail/") || contentId.startsWith("sticker/detail/")) {
            		try {
            			// 15 and 7 are the lengths of "sticker/detail/" and "detail/", so both
            			// forms leave just the id and its query, for example "#123?serial=S".
            			String id = contentId.substring(contentId.startsWith("sticker/detail/") ? 15 : 7);
            			String serialId = null;
            			String presentId = null;
            			// When there is a '?', the pairs returned by QueryParser are searched for
            			// serial and present values. ss[0] keeps the part before the '?' as the
            			// package id.
            			String[] ss = id.split("[?]");
            			if (ss.length > 1) {
            				List<Pair<String, String>> params = QueryParser.parseQuery(id);
            				for (Pair<String, String> param : params) {
            					if ("serial".equals(param.first)) {
            						try {
            							serialId = param.second;
            						} catch (Exception e) {
            						}
            					} else if ("present".equals(param.first)) {
            						try {
            							presentId = param.second;
            						} catch (Exception e) {
            						}
            					}
            				}
            			}
            			id = ss[0];
            			boolean isShowPlussButtonVisual = false;
            			// A leading '#' is stripped and inverts the flag passed to
            			// ShopStickerDetailActivity.start: "#123" opens package 123 with false,
            			// and "123" with true.
            			if(id.startsWith("#")){
            				id = id.replace("#", "");
            				isShowPlussButtonVisual = true;
            			}
            			// A non-numeric id throws here. The outer catch swallows the exception, so
            			// result stays false and handle returns false.
            			long packageId = Long.parseLong(id);
            			// When isValidPackageId is true, the launcher splash is started instead of
            			// the detail screen, without bringAppToFront. Otherwise a serial takes
            			// priority over a present, and with neither the plain detail screen opens.
            			if(StickerManager.getInstance().isValidPackageId(packageId)){
            				Intent intent = new Intent(context, SplashActivity.class);
            				intent.setAction(Intent.ACTION_MAIN);
            				intent.addCategory(Intent.CATEGORY_LAUNCHER);
            				context.startActivity(intent);
            			} else if (StringUtils.isNotBlank(serialId)) {
            				bringAppToFront(context);
            				context.startActivity(ShopStickerDetailActivity.createSerialIntent(context, packageId, serialId));
            			} else if (StringUtils.isNotBlank(presentId)) {
            				bringAppToFront(context);
            				ShopStickerDetailActivity.startWithPresent(context, packageId, presentId);
            			} else {
            				bringAppToFront(context);
            				ShopStickerDetailActivity.start(context, packageId, !isShowPlussButtonVisual);        				
            			}
                        result = true;
            		} catch (Exception e) {
            			
            		}
            	} 
            	else if (contentId.startsWith("hot/") || contentId.startsWith("sticker/hot/")) {
                    bringAppToFront(context);
            		// In webapp mode a fragment is appended to the webapp URL. Otherwise the
            		// native main shop opens on the matching box type, and the new and event
            		// branches follow the same pattern.
            		if (isWebapp) {
                		openUrlWithSuffix(context, webappUrl, "#hot/line");
            		} else {
            			ShopStickerMainActivity.startWithType(context, BoxType.SHOP_POPULAR);
            		}
                    result = true;
            	} 
            	else if (contentId.startsWith("new/") || contentId.startsWith("sticker/new/")) {
            		bringAppToFront(context);
            		if (isWebapp) {
                		openUrlWithSuffix(context, webappUrl, "#new/line");
            		} else {
            			ShopStickerMainActivity.startWithType(context, BoxType.SHOP_NEW);
            		}
                    result = true;
            	}
            	else if (contentId.startsWith("event/") || contentId.startsWith("sticker/event/")) {
            		bringAppToFront(context);
            		if (isWebapp) {
                		openUrlWithSuffix(context, webappUrl, "#event");
            		} else {
            			ShopStickerMainActivity.startWithType(context, BoxType.SHOP_EVENT);
            		}
                    result = true;
            	}
            	else if (contentId.startsWith("category/") || contentId.startsWith("sticker/category/")) {
            		bringAppToFront(context);
            		try {
    	        		// The id is the text after the last '/', so "category/12" gives "12". In
    	        		// native mode a non-numeric id throws, and the catch opens the category
    	        		// list. A blank id leaves result false, so the finally block opens that
    	        		// same list.
    	        		String categoryId = contentId.substring(contentId.lastIndexOf("/") + 1, contentId.length());
    	        		if (StringUtils.isNotBlank(categoryId)) {
    	        			if (isWebapp) {
    	                		openUrlWithSuffix(context, webappUrl, "#category/line/" + categoryId + "/top");
    	            		} else {
    	            			ShopStickerMainActivity.startWithCategory(context, Long.parseLong(categoryId));
    	            		}
    	        			result = true;
    	        		}
            		} catch (Exception e) {
            			if (isWebapp) {
                    		openUrlWithSuffix(context, webappUrl, "#category/line");
                		} else {
                			ShopStickerMainActivity.startWithType(context, BoxType.SHOP_CATEGORY);
                		}
            			result = true;
            		} finally {
    	        		// This also runs after the catch, but result is already true by then, so
    	        		// the list opens at most once.
    	        		if (!result) {
    	        			if (isWebapp) {
    	                		openUrlWithSuffix(context, webappUrl, "#category/line");
    	            		} else {
    	            			ShopStickerMainActivity.startWithType(context, BoxType.SHOP_CATEGORY);
    	            		}
    	        			result = true;
    	        		}
            		}
            	}
            	else if (contentId.startsWith("author/") || contentId.startsWith("sticker/author/")) {
            		// Author links are handled only in webapp mode. In native mode result stays
            		// false.
            		if (isWebapp) {
    	        		String authorId = contentId.substring(contentId.lastIndexOf("/") + 1, contentId.length());
    	        		if (StringUtils.isNotBlank(authorId)) {
    	                	openUrlWithSuffix(context, webappUrl, "#author/" + authorId);                    
    	                    result = true;
    	                }
            		}
            	}
            	else if (contentId.startsWith("theme/")) {
            		try {
    	        		// 6 is the length of "theme/", so "theme/detail?id=5" leaves
    	        		// "detail?id=5", and the id is read from the map QueryParser returns. Any
    	        		// other theme path, or any exception, leaves result false.
    	        		String theme = contentId.substring(6);
    	        		Map<String, String> queries = QueryParser.parseQueryMap(theme);
    	        		String id = queries.get("id");
    	        		if (theme.startsWith("showcase")) {
    	        			bringAppToFront(context);
    	                    context.startActivity(ShopThemeMainActivity.createIntentForCategoryId(context, id));
    	        			result = true;
    	        		} 
    	        		else if (theme.startsWith("detail")) {
    	        			bringAppToFront(context);
    	                    context.startActivity(ShopThemeDetailActivity.createIntent(context, id, false, true));                
    	                    result = true;
    	        		}
            		} catch (Exception e) {}
            	}
            }

            // activity 이동시 animation을 지정해 준다.
            if(result && context instanceof Activity){
            	((Activity) context).overridePendingTransition(2130968588, 2130968582);
            }
        }
        
        return result;
    }
    
    /**
     * 샵의 키워드로 선언하여 들어 오는 경우와 웹링크로 들어 오는 경우 동시에 샵으로 이동 할 수 있도록 설정
     * @param context
     * @param keyword
     */
    public static boolean openShopUrl(Context context, String keyword){
        // In webapp mode the keyword is ignored and the shop base URL is opened. The dispatcher is
        // used only when openChatFromScheme returns false. False is returned only when that dispatch
        // throws.
        FeatureFlags featureFlags = ConfigManager.getInstance().featureFlags;
        if (featureFlags.stickerWebapp) {
        	String shopUrl = featureFlags.stickerWebappUrl;
        	if(!ChatHistoryActivity.openChatFromScheme(context, shopUrl)){
        		try{
        			UrlRouter.getInstance().open(context, shopUrl, false);
        		}catch(Exception e){
        			return false;
        		}
        	}
    	}else{
    		// In native mode the keyword goes to the sticker main screen, and true is returned.
    		ShopStickerMainActivity.startFromChat(context, keyword);
    	}
    	return true;
    }
    
	private static boolean openUrlWithSuffix(Context context, String url,
			String suffix) {
        try {
        	if (StringUtils.isNotBlank(suffix)) {
        		// A '/' is inserted only when missing, so a base ending in "shop" with suffix
        		// "#hot/line" becomes ".../shop/#hot/line". A blank suffix leaves the URL
        		// unchanged.
        		if (!url.endsWith("/")) {
            		url += "/";
            	}
            	url += suffix;
        	}
        	UrlRouter.getInstance().open(context, url, false);
        } catch (Exception e) {
        	// Any failure, including a null URL, is swallowed and reported as false.
        	return false;
        }
		return true;
	}
    
    /**
     * @return true if no task of this app other than the scheme service activity was found and
     *         MainActivity was started, otherwise false.
     */
    public static boolean bringAppToFront(Context context)
    {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 20 running tasks are inspected.
        final List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(20);

        for (final ActivityManager.RunningTaskInfo taskInfo : runningTasks)
        {
            if (taskInfo.baseActivity.getPackageName().equals(context.getPackageName()))
            {
                // Tasks whose top is the scheme service activity are skipped, so the activity
                // handling the link does not count as the app already being open.
                if (taskInfo.topActivity.getClassName().equals(LineSchemeServiceActivity.class.getName()))
                {
                    continue;
                }

                // The first other task from this package means the app is already running, so
                // nothing is started.
                return false;
            }
        }

        // No other task of this app is running, so start the main activity.
        context.startActivity(new Intent(context, MainActivity.class));
        // The pass-lock state is reset right after MainActivity is started.
        PassLockManager.getInstance().resetLockState();

        return true;
    }
}
