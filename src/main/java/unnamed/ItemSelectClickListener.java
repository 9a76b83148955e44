/*
 * Runs when the delete item of a comment's long-press dialog is chosen. The dialog built in
 * PhotoCommentListener has a single item, so which is ignored. It finds the comment's position in
 * post.recentItems and starts a DeleteCommentTask through PhotoViewerTasks.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.Post;

final class ItemSelectClickListener implements DialogInterface.OnClickListener {
    final PhotoCommentListener listener;
    final Post post;
    final ThreadInfo postAction;
    ItemSelectClickListener(PhotoCommentListener photoCommentListener, Post post,
            ThreadInfo postAction) {
        this.listener = photoCommentListener;
        this.post = post;
        this.postAction = postAction;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position of the comment in the post's list, 0 when not found
        int index = 0;
        // The first entry whose index field equals the chosen comment's index wins.
        final int size = post.recentItems.size();
        for (int i = 0; i < size; ++i) {
            // Matches on ThreadInfo.commentId, not identity. Every entry of recentItems is cast to
            // ThreadInfo.
            if (((ThreadInfo) post.recentItems.get(i)).index == postAction.index) {
                index = i;
                break;
            }
        }
        final PhotoViewerTasks tasks = listener.commentView.commentController;
        final ThreadInfo comment = this.postAction;
        // While a delete is running, a new request is dropped, not queued. The new task is stored
        // in deleteTask so the next click can check it.
        if (!AsyncTaskUtils.isRunning(tasks.deleteTask)) {
            tasks.deleteTask = new DeleteCommentTask(tasks, comment, index);
            tasks.deleteTask.execute(new Void[0]);
        }
    }
}
