/*
 * Decides which actions the post menu offers and shows them. buildMenuItems picks items from the
 * viewer's id, the author's id, the post's permissions and the activity's manager and friend
 * flags. updateHeader uses that same list to show or hide the header's menu button, and
 * showMenuDialog lists the titles and passes the taps to PostEndMenuClickListener.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;

import java.util.ArrayList;

import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.AlertDialogBuilder;
import unnamed.AppHelper;
import unnamed.Validators;
import unnamed.ShareResultCallback;

public final class PostEndMenuController
{
    final PostEndActivity activity;
    final ShareResultCallback actionHandler;
    final GroupSourceType sourceType;
    /**
     * Shared item instances: the first number is the type PostEndMenuClickListener switches on,
     * and the second is the title string resource.
     */
    private static final PostMenuItem editItem = new PostMenuItem(0, 2131166841);
    private static final PostMenuItem deleteItem = new PostMenuItem(1, 2131166835);
    private static final PostMenuItem shareItem = new PostMenuItem(2, 2131167025);
    private static final PostMenuItem hideItem = new PostMenuItem(3, 2131167024);
    private static final PostMenuItem unfollowItem = new PostMenuItem(5, 2131166984);
    private static final PostMenuItem reportSpamItem = new PostMenuItem(4, 2131167883);

    public PostEndMenuController(PostEndActivity activity, ShareResultCallback actionHandler, GroupSourceType sourceType)
    {
        this.activity = activity;
        this.sourceType = sourceType;
        this.actionHandler = actionHandler;
    }

    public final void showPostMenu(Post post, UserInfo targetInfo)
    {
        // Only the share items are offered here, when sharing is allowed, whoever wrote the post.
        if (Validators.isValidValue(post) && Validators.isValidValue(post.permissions) && post.permissions.allowShare) {
            ArrayList postMenuItem2List = new ArrayList();
            postMenuItem2List.add(shareItem);
            postMenuItem2List.add(hideItem);
            if(post.isFeatured()) {
            	postMenuItem2List.add(unfollowItem);
            }
            showMenuDialog(post, targetInfo, postMenuItem2List);
        }
    }

    public final void showComputedMenu(Post post, UserInfo targetInfo) {
        ArrayList items = buildMenuItems(post);
        showMenuDialog(post, targetInfo, items);
    }

    public final void updateHeader(String title, Post post)
    {
        Header header = activity.header;
        if (title != null)
        {
            header.setTitle(title);
        }
        // INVISIBLE rather than GONE keeps the button's space when the menu is empty.
        if (buildMenuItems(post).size() == 0)
        {
            header.getRightButton().setVisibility(View.INVISIBLE);
            return;
        } else
        {
            header.getRightButton().setVisibility(View.VISIBLE);
            header.setRightButtonIcon(2130838430);
            return;
        }
    }

    private void showMenuDialog(Post post, UserInfo targetInfo, ArrayList postMenuItems)
    {
        int size = postMenuItems.size();
        // With no items, no dialog is shown.
        if (size > 0)
        {
            String titles[] = new String[size];
            for (int i = 0; i < size; i++)
            {
                PostMenuItem item = (PostMenuItem)postMenuItems.get(i);
                titles[i] = activity.getString(item.titleResId);
            }

            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setItems(titles, new PostEndMenuClickListener(this, post, targetInfo, postMenuItems));
            builder.show();
        }
    }

    private ArrayList buildMenuItems(Post post)
    {
        ArrayList items = new ArrayList();
        String currentMid = AppHelper.getCurrentMid();
        // Without a post or a current user id the menu is empty, which hides the header button.
        if (post == null || currentMid == null)
        {
            return items;
        }
        String targetMid = post.author.userId;
        // The manager check comes first, so ensureExtraInfo runs only for a manager; edit also
        // needs the edit permission, while delete does not.
        if (post.permissions.allowEdit && (currentMid.equals(targetMid) || activity.homeManager && activity.ensureExtraInfo(post).isFriend))
        {
            items.add(editItem);
        }
        if (currentMid.equals(targetMid) || activity.homeManager && activity.ensureExtraInfo(post).isFriend)
        {
            items.add(deleteItem);
        }
        // Share items go only to other users' posts, and for a manager only to posts by
        // non-friends.
        if (post.permissions.allowShare && !currentMid.equals(targetMid) && (!activity.homeManager || !activity.ensureExtraInfo(post).isFriend))
        {
            items.add(shareItem);
            items.add(hideItem);
            if(post.isFeatured()) {
            	items.add(unfollowItem);
            }
        }
        // Example: another user's post with sharing allowed, seen by a non-manager, gives share,
        // hide and report, plus unfollow when featured; the viewer's own post gives edit, if
        // allowed, and delete.
        if (!currentMid.equals(targetMid) && !activity.homeManager)
        {
            items.add(reportSpamItem);
        }
        return items;
    }   
}
