/*
 * Routes sticker-shop and theme-shop scheme paths to shop screens. When the app settings enable a
 * shop URL, it opens web pages through UrlRouter with a fragment appended; otherwise it opens
 * native activities. handle only acts when the PAY_SERVICE feature is enabled or the path starts
 * with event/, detail/ or theme/detail, so those paths work even with the feature off. Most
 * branches first call startMainIfNeeded. Every handled route ends with a custom transition when
 * the context is an Activity.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.activity.SplashActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMainActivity;
import jp.quatenex.line.barato.activity.shop.sticker.BoxType;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeDetailActivity;
import jp.quatenex.line.barato.activity.shop.theme.ShopThemeMainActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;

import jp.quatenex.line.barato.AppConfig;
import unnamed.AppSettings;
import unnamed.ServiceConfigManager;
import unnamed.SnsFeature;
import unnamed.StickerPackageManager;
import unnamed.StringUtils;

public final class SchemeRouter
    implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String url, boolean isReload)
    {
        boolean handled = false;
        // A null url passes this gate but skips every branch below, so it returns false.
        if (ServiceConfigManager.getInstance().getConfig().isEnabled(SnsFeature.PAY_SERVICE) || url == null
                || url.startsWith("event/") || url.startsWith("detail/") || url.startsWith("theme/detail"))
        {
            if (url != null)
            {
            	AppSettings appConfig = AppConfig.getInstance().settings;
                boolean useAppUrl = appConfig.useStickerShopUrl;
                String appUrl = appConfig.stickerShopUrl;

                // Detail paths: the text after the prefix is split on "?", and the part before it
                // is the sticker package id. An optional leading "#" marks the my-list form, so
                // for "detail/#123" the id is 123 and start receives false as its third argument.
                // Any parse failure, such as a non-numeric id, is swallowed and leaves the route
                // unhandled.
                if (url.startsWith("detail/") || url.startsWith("sticker/detail/")) {
                    try {
                        String query = url.substring(url.startsWith("sticker/detail/") ? "sticker/detail/".length() : "detail/".length());
                        String[] args = query.split("[?]");
                        String accessCode = null;
                        String presentTicketKey = null;
                        if (args.length > 1) {
                            // Query parameters are read only when a "?" is present. When both
                            // serial and present are given, serial wins in the branch order below.
                            Iterator iterator = QueryParser.parseQuery(query).iterator();
                            while (iterator.hasNext()) {
                                Pair param = (Pair)iterator.next();
                                if ("serial".equals(param.first)) {
                                    try {
                                        accessCode = (String)param.second;
                                    }
                                    catch (Exception ignored)
                                    {
                                    }
                                }
                                else if ("present".equals(param.first)) {
                                    try {
                                        presentTicketKey = (String)param.second;
                                    }
                                    catch (Exception ignored)
                                    {
                                    }
                                }
                            }
                        }
                        String sendGiftLink = args[0];
                        boolean isMyList = false;
                        if (sendGiftLink.startsWith("#")) {
                            isMyList = true;
                            sendGiftLink = sendGiftLink.replace("#", "");
                        }
                        long stickerId = Long.parseLong(sendGiftLink);
                        // When StickerPackageManager reports that the package needs a restart,
                        // SplashActivity is opened as a launcher entry instead of any detail
                        // screen, and the route still counts as handled.
                        if (StickerPackageManager.getInstance().requiresRestart(stickerId))
                        {
                            Intent intent = new Intent(context, SplashActivity.class);
                            intent.setAction("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.LAUNCHER");
                            context.startActivity(intent);
                        }
                        else if (StringUtils.isNotEmpty(accessCode)) {
                            startMainIfNeeded(context);
                            context.startActivity(ShopStickerDetailActivity.createSerialIntent(context, stickerId, accessCode));
                        }
                        else if(StringUtils.isNotEmpty(presentTicketKey)) {
                            startMainIfNeeded(context);
                            ShopStickerDetailActivity.startWithPresent(context, stickerId, presentTicketKey);
                        }
                        else {
                            startMainIfNeeded(context);
                            ShopStickerDetailActivity.start(context, stickerId, !isMyList);
                        }
                        handled = true;
                    }
                    catch (Exception ignored) {
                    }
                }
                else if (url.startsWith("hot/") || url.startsWith("sticker/hot/"))
                {
                	// The hot, new and event branches share one shape. With the shop URL enabled
                	// they open it with a fixed fragment; otherwise they open the native shop list
                	// with the matching BoxType.
                	startMainIfNeeded(context);
                    if (useAppUrl)
                    {
                        openPage(context, appUrl, "#hot/line");
                    }
                    else
                        ShopStickerMainActivity.startWithType(context, BoxType.SHOP_POPULAR);
                    handled = true;
                }
                else if (url.startsWith("new/") || url.startsWith("sticker/new/"))
                {
                	startMainIfNeeded(context);
                    if (useAppUrl)
                    {
                        openPage(context, appUrl, "#new/line");
                    }
                    else
                        ShopStickerMainActivity.startWithType(context, BoxType.SHOP_NEW);
                    handled = true;
                }
                else if (url.startsWith("event/") || url.startsWith("sticker/event/"))
                {
                	startMainIfNeeded(context);
                    if (useAppUrl)
                    {
                        openPage(context, appUrl, "#event");
                    }
                    else
                        ShopStickerMainActivity.startWithType(context, BoxType.SHOP_EVENT);
                    handled = true;
                }
                else if (url.startsWith("category/") || url.startsWith("sticker/category/"))
                {
                	startMainIfNeeded(context);
                    try
                    {
                        // The id is the text after the last slash, so "category/line/42" gives 42.
                        // On the native path a non-numeric id makes parseLong throw. When the id
                        // is non-numeric or empty, the finally block opens the category list
                        // instead, so this branch always ends handled.
                        String id = url.substring(url.lastIndexOf("/") + 1, url.length());
                        if (StringUtils.isNotEmpty(id))
                        {
                            if (useAppUrl)
                                openPage(context, appUrl, "#category/line/" + id + "/top");
                            else
                                ShopStickerMainActivity.startWithCategory(context, Long.parseLong(id));
                            handled = true;
                        }
                    }
                    catch (Exception ignored)
                    {
                    }
                    finally {
                        // fall back to the category list when no specific category could be opened
                        if (!handled)
                        {
                            if (useAppUrl)
                                openPage(context, appUrl, "#category/line");
                            else
                                ShopStickerMainActivity.startWithType(context, BoxType.SHOP_CATEGORY);
                            handled = true;
                        }
                    }
                }
                else if (url.startsWith("author/") || url.startsWith("sticker/author/"))
                {
                    // Author paths are handled only with the shop URL enabled and a non-empty id.
                    // Otherwise they return false, and they never call startMainIfNeeded.
                    if (useAppUrl)
                    {
                        String id = url.substring(url.lastIndexOf("/") + 1, url.length());
                        if (StringUtils.isNotEmpty(id))
                        {
                            openPage(context, appUrl, "#author/" + id);
                            handled = true;
                        }
                    }
                }
                else if(url.startsWith("theme/")) {
                	try
                    {
                		// Drops the six-character "theme/" prefix and reads the id parameter
                		// through QueryParser. The remainder then picks the showcase list or a
                		// detail screen, and other theme paths stay unhandled.
                		url = url.substring(6);
                        String id = (String)QueryParser.parseQueryMap(url).get("id");
                        if(url.startsWith("showcase") ) { 
                        	startMainIfNeeded(context);
                        	
                        	context.startActivity(ShopThemeMainActivity.createIntentForCategoryId(context, id));
                        	handled = true;
                        } else  if(url.startsWith("detail") ) { 	
                        	startMainIfNeeded(context);
                        	
                        	context.startActivity(ShopThemeDetailActivity.createIntent(context, id, false, true));
                        	handled = true;
                        }
                        	
                    }
                	catch(Exception e) {
                		
                	}
                }
            }

            // overridePendingTransition has to follow startActivity to affect that start, which is
            // why it runs here after whichever branch started a screen.
            if ((handled) && (context instanceof Activity)) {
                ((Activity)context).overridePendingTransition(2130968588, 2130968582);
            }
        }

        return handled;
    }

    /**
     * Appends param to url, adding a slash between them when url lacks one: "base" with
     * "#hot/line" becomes "base/#hot/line". Returns false if anything throws, including a null
     * url; handle ignores the result.
     */
    private static boolean openPage(Context context, String url, String param) {
        boolean handled = false;
        try {
            if (StringUtils.isNotEmpty(param)) {
                if (!url.endsWith("/"))
                    url = url + "/";
                url = url + param;
            }
            UrlRouter.getInstance().open(context, url, false);
            handled = true;
        } catch (Exception e) {
            handled = false;
        }
        return handled;
    }

    /**
     * With the shop URL enabled, ChatHistoryActivity gets the first chance at the URL, and
     * UrlRouter opens it only if that returns false. A throw from UrlRouter is then the only way
     * false comes back. Without the shop URL, the native shop opens from chat with the scheme.
     */
    public static boolean openDefaultPage(Context context, String scheme) {
        boolean handled = false;
        AppSettings appConfig = AppConfig.getInstance().settings;
        boolean useAppUrl = appConfig.useStickerShopUrl;
        String appUrl = appConfig.stickerShopUrl;
        if (useAppUrl) {
            handled = true;
            if (!ChatHistoryActivity.openChatFromScheme(context, appUrl))
                try {
                    UrlRouter.getInstance().open(context, appUrl, false);
                } catch (Exception e) {
                	handled = false;
                }
        } else {
            ShopStickerMainActivity.startFromChat(context, scheme);
            handled = true;
        }

        return handled;
    }

    /**
     * Checks up to 20 running tasks. For any task whose base activity belongs to this package, a
     * top activity other than LineSchemeServiceActivity returns false without starting anything.
     * Only when no such task exists does it start MainActivity, ask PassLockManager to skip the
     * next lock, and return true.
     */
    public static boolean startMainIfNeeded(Context context)
    {
    	ActivityManager manager = (ActivityManager)context.getSystemService("activity");

        List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(20);
        for (ActivityManager.RunningTaskInfo info : taskInfo) {
            if (info.baseActivity.getPackageName().equals(context.getPackageName())) {
                ComponentName top = info.topActivity;
                if (!top.getClassName().equals(LineSchemeServiceActivity.class.getName())) {
                    return false;
                }
            }
        }
        
        context.startActivity(new Intent(context, MainActivity.class));
        PassLockManager.getInstance().skipNextLock();
        return true;
    }
}
