/*
 * Runs the post menu action the user tapped. The index from the dialog picks the PostMenuItem at
 * the same place in the list the titles were built from. Its type then selects the action:
 * editing, a delete confirmation, one of three share actions or a spam report.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import jp.quatenex.line.barato.activity.chathistory.ReportSpammerActivity;
import jp.quatenex.myhome.android.activity.write.PostEditActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.AlertDialogBuilder;
import unnamed.AppHelper;
import unnamed.PostShareController;

final class PostEndMenuClickListener
    implements android.content.DialogInterface.OnClickListener
{
    private final Post post;
    private final UserInfo targetInfo;
    private final ArrayList items;
    final PostEndMenuController menu;

    public PostEndMenuClickListener(PostEndMenuController menu, Post post, UserInfo targetInfo, ArrayList postMenuItems)
    {
        this.menu = menu;
        this.post = post;
        this.targetInfo = targetInfo;
        items = postMenuItems;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // which is the tapped row; the titles were built from this same list in the same order, so
        // the two line up.
        PostMenuItem item = (PostMenuItem)items.get(which);
        // A type with no case does nothing.
        switch (item.type)
        {
        case 0: // '\0'
            AppHelper.getInstance();
            // Editing opens the editor with the adapter's current post, not the post captured when
            // the menu opened.
            PostEditActivity.startEdit(menu.activity, menu.activity.listAdapter.post);
            break;

        // Delete asks first; only the positive button leads on to PostEndDeleteConfirmListener and
        // the delete task.
        case 1: // '\001'
            (new AlertDialogBuilder(menu.activity))
                .setPositiveButton(2131166833, new PostEndDeleteConfirmListener(this))
                .setNegativeButton(2131166816, null)
                .setMessage(2131167035)
                .show();
            break;

        case 2: // '\002'
            (new PostShareController(menu.activity, post, targetInfo, 60203,
                    60204, GroupSourceType.MYHOME_END, menu.actionHandler, menu.sourceType)).shareToTimeline();
            break;
            
        case 3: // '\003'
            (new PostShareController(menu.activity, post, targetInfo, 60203,
                    60204, GroupSourceType.MYHOME_END, menu.actionHandler, menu.sourceType)).shareToOthers();
            break;

        case 5: // '\005'
            (new PostShareController(menu.activity, post, targetInfo, 60203,
                    60204, GroupSourceType.MYHOME_END, menu.actionHandler, menu.sourceType)).openSharedList();
            break;
        case 4: // '\004'
        	// The report screen gets the post's title and message.
        	Intent intent = ReportSpammerActivity.createHomeIntent(menu.activity, post.title, post.message);
            menu.activity.startActivity(intent);
            break;
        }
    }
}
