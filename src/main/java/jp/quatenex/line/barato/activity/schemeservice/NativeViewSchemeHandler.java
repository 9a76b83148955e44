package jp.quatenex.line.barato.activity.schemeservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.linecorp.linekeep.ui.main.KeepMainActivity;

import jp.quatenex.line.barato.LineNoticeHelper;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.callhistory.CallHistoryStandaloneActivity;
import jp.quatenex.line.barato.activity.moremenu.MoreCategoryListActivity;

/**
 * Opens the app's own screens named by "line://nv/<keyword>/<path>": the action whose keyword
 * starts the path gets the rest of it (the More menu's items, the settings pages, a More menu
 * category, the notice board, and the main tabs that LineSchemeServiceActivity's tab links name).
 */
final class NativeViewSchemeHandler implements SchemeHandler
{
    private final List<SchemeAction> actions = new ArrayList<SchemeAction>();

    NativeViewSchemeHandler()
    {
        actions.add(new SettingsSchemeAction("settings"));
        actions.add(new ProfileSchemeAction("profile"));
        actions.add(new MainTabRedirectSchemeAction("addFriends", AddfriendActivity.class));
        actions.add(new StickerSchemeAction("stickerShop"));
        actions.add(new BuddyListSchemeAction("officialAccounts"));
        actions.add(new PathSubNameSchemeAction("moreCategory", MoreCategoryListActivity.class));
        actions.add(new ActivitySchemeAction("keep", KeepMainActivity.class));
        // the call history, under the name it tracks itself by
        actions.add(new ActivitySchemeAction("calls", CallHistoryStandaloneActivity.class));
        actions.add(new SchemeAction()
        {
            @Override
            public String getKeyword()
            {
                return "notifications";
            }

            @Override
            public boolean handle(Context context, String path, boolean fromPush)
            {
                LineNoticeHelper.showNoticeBoard();
                return true;
            }
        });
        // after "moreCategory", which the "more" tab's keyword starts
        for (String tab : new String[] { "friend", "chat", "timeline", "more" })
        {
            actions.add(new MainTabSchemeAction(tab));
        }
    }

    @Override
    public final boolean handle(Context context, String path, boolean isPush)
    {
        for (SchemeAction action : actions)
        {
            if (path.startsWith(action.getKeyword()))
            {
                return action.handle(context, path.substring(action.getKeyword().length()), isPush);
            }
        }
        return false;
    }
}
