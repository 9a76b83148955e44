/*
 * Resolves the "addFriends" and "timeline" keywords by checking the tab stored in preferences. If
 * that tab is already the requested one, MainActivity's tab intent is used; otherwise the
 * configured activity class is opened directly. Any other keyword gives null, and the path is
 * ignored.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainTab;

import unnamed.PreferenceUtil;

final class MainTabRedirectSchemeAction extends BaseSchemeAction
{
    private final String keyword;
    final Class<?> activityClass;

    public MainTabRedirectSchemeAction(String keyword, Class<?> activityClass)
    {
        this.keyword = keyword;
        this.activityClass = activityClass;
    }

    @Override
    public final String getKeyword()
    {
        return this.keyword;
    }

    @Override
    public final Intent resolveIntent(Context context, String path)
    {
        Intent intent = null;
        MainTab currentTab = PreferenceUtil.getCurrentTab();
        if ("addFriends".equals(this.keyword)) {
            // For example, keyword "addFriends" with stored tab ADDFRIEND yields the add-friend
            // tab intent built with a null argument; any other stored tab opens activityClass.
            intent = currentTab == MainTab.ADDFRIEND ? MainActivity.createAddFriendTabIntent(context, null) : new Intent(context, this.activityClass);
        } else if ("timeline".equals(this.keyword)) {
            intent = currentTab == MainTab.TIMELINE ? MainActivity.createTimelineTabIntent(context) : new Intent(context, this.activityClass);
        }
        return intent;
    }
}
