/*
 * Opens group home album and note screens for a chat target, starts app environment tracking with
 * this build's server settings, and lazily creates a shared status loader. For a group, the home
 * screen opens at once, marked ready. For a one-to-one target, the home is looked up first and its
 * ready flag is passed on, or a guide screen is launched when no home exists. Lookup failures are
 * logged and shown as a short toast, then dropped by the open methods.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import jp.quatenex.grouphome.android.view.GroupHomeTab;
import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.grouphome.GroupHomeActivity;
import jp.quatenex.line.barato.activity.grouphome.OneToOneHomeGuideActivity;
import jp.quatenex.line.barato.util.MemoryUtils;
import jp.quatenex.myhome.android.activity.write.WriteParams;
import jp.quatenex.myhome.android.model.GroupSourceType;

public final class GroupHomeNavigator
{
    /**
     * Created on the first call to getTracker and reused by every later call.
     */
    private static volatile MyHomeStatusLoader tracker;
    
    public static MyHomeStatusLoader getTracker()
    {
        if (tracker == null)
            tracker = new MyHomeStatusLoader();
        return tracker;
    }

    /** The servers of this build. */
    private static ServerEnvironment getServerEnvironment()
    {
        return jp.quatenex.line.barato.AppConfig.ENVIRONMENT;
    }

    /**
     * 현재 빌드 타입으로 AppEnvironment를 시작한다.
     * @param application 앱 엔트리 포인트 Application.
     */
    public static void initTracking(final Application application)
    {
        AppEnvironment.start(application, getServerEnvironment());
    }

    /**
     * Same start-up as initTracking, but any Throwable, errors included, is swallowed so the
     * caller carries on.
     */
    public static void initTrackingQuietly(final Application application)
    {
        try
        {
            AppEnvironment.startQuietly(application, getServerEnvironment());
        }
        catch (Throwable ignored)
        {
        }
    }

    public static void openGroupHomeAlbum(final Context context, final String target, final boolean isGroup, final GroupSourceType sourceType)
    {
        final Intent intent;
        if (isGroup)
        {
            intent = GroupHomeActivity.createIntent(context, target, true, GroupHomeTab.TAB_ALBUM, sourceType);
            context.startActivity(intent);
        }
        else
        {
            try
            {
                // getHome returns null when there is no home yet, and the guide is shown. If the
                // lookup throws, a toast has already been shown and the catch below ends the call
                // silently.
                final PostContext albumSummary = getHome(context, target);
                if (albumSummary != null)
                {
                    intent = GroupHomeActivity.createIntent(context, target, albumSummary.ready, GroupHomeTab.TAB_ALBUM, sourceType);
                    context.startActivity(intent);
                }
                else
                    OneToOneHomeGuideActivity.launch(context, target, (WriteParams) null);
            }
            catch (Exception e){}
        }
    }

    /**
     * Same flow as openGroupHomeAlbum, opening on the note tab instead of the album tab.
     */
    public static void openGroupHomeNote(final Context context, final String target, final boolean isGroup, final GroupSourceType sourceType)
    {
        final Intent intent;
        if (isGroup)
        {
            intent = GroupHomeActivity.createIntent(context, target, true, GroupHomeTab.TAB_NOTE, sourceType);
            context.startActivity(intent);
        }
        else
        {
            try
            {
                final PostContext albumSummary = getHome(context, target);
                if (albumSummary != null)
                {
                    intent = GroupHomeActivity.createIntent(context, target, albumSummary.ready, GroupHomeTab.TAB_NOTE, sourceType);
                    context.startActivity(intent);
                }
                else
                    OneToOneHomeGuideActivity.launch(context, target, (WriteParams) null);
            }
            catch (Exception e){}
        }
    }

    public static boolean isDevOrTestMode()
    {
        // True when the screen is small or the application's device counts as low-memory.
        return ScreenSizeUtils.isSmallScreen() || MemoryUtils.isLowMemoryDevice(ApplicationHolder.getApplication());
    }

    /**
     * 현재 빌드 타입을 반환한다.
     * @return 현재 빌드 타입.
     */
    private static BuildType getEnvironment()
    {
        // Only a release build with rcBuild set reports RC. Every other combination reports the
        // configured build type; for example, RELEASE with rcBuild false stays RELEASE.
        if (AppConfig.buildType == BuildType.RELEASE && AppConfig.rcBuild)
            return BuildType.RC;
        return AppConfig.buildType;
    }

    private static PostContext getHome(final Context context, final String target)
    {
        try
        {
            // Any lookup exception is logged, a short toast is shown, and the exception is then
            // rethrown, so the user sees the failure even though the open methods drop it.
            return HomeGroupManager.findHome(target);
        }
        catch (Exception e)
        {
            LogHolder.logger.debug("getHome()", e);
            Toast.makeText(context, 2131166409, Toast.LENGTH_SHORT).show();
            throw e;
        }
    }
}
