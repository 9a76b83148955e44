package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;

/**
 * Opens the in-app screens of "line://nv/<keyword>/<path>" links (the More tab's items, and the
 * tab links that LineSchemeServiceActivity turns into them): the action whose keyword starts the
 * path gets the rest of it.
 */
final class NavigationSchemeHandler implements SchemeHandler
{
    private final SchemeAction[] actions = {
            new MainTabSchemeAction("friend"), new MainTabSchemeAction("chat"), new MainTabSchemeAction("timeline"),
            new MainTabSchemeAction("more"), new MainTabRedirectSchemeAction("addFriends", AddfriendActivity.class),
            new SettingsSchemeAction("settings"), new ProfileSchemeAction("profile"),
            new StickerSchemeAction("stickerShop"), new BuddyListSchemeAction("officialAccounts") };

    @Override
    public final boolean handle(Context context, String path, boolean fromPush)
    {
        for (SchemeAction action : actions)
        {
            String keyword = action.getKeyword();
            if (path.equals(keyword) || path.startsWith(keyword + "/"))
            {
                return action.handle(context, path.substring(keyword.length()), fromPush);
            }
        }
        return false;
    }
}
