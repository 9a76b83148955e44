/*
 * Starts deleting the shown post once the user confirms the delete dialog, reaching the activity
 * through the menu listener and controller that built it.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.DialogInterface;

import unnamed.AsyncTaskUtils;

final class PostEndDeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{
    final PostEndMenuClickListener menuListener;

    PostEndDeleteConfirmListener(PostEndMenuClickListener menuListener)
    {
        this.menuListener = menuListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The task is kept in the activity's secondTask, so a confirm while an earlier task there
        // is still running starts nothing.
        if (!AsyncTaskUtils.isRunning(menuListener.menu.activity.secondTask))
        {
            menuListener.menu.activity.secondTask = new PostEndDeleteTask(menuListener.menu.activity,
                    menuListener.menu.activity.postEndState.postId, menuListener.menu.activity.postEndState.groupId);
            menuListener.menu.activity.secondTask.execute(new Void[0]);
        }
    }
}
