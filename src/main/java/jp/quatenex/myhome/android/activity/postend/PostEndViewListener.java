/*
 * Handles the like menu. A reaction starts a PostEndSubmitTask, kept in the activity's deleteTask
 * field so only one runs at a time. An item click starts a BlockingProgressTask for posts whose
 * author passes validation.
 */
package jp.quatenex.myhome.android.activity.postend;

import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.LikeMenuListener;

import unnamed.BlockingProgressTask;
import unnamed.AsyncTaskUtils;
import unnamed.Validators;

final class PostEndViewListener implements LikeMenuListener
{
    final PostEndActivity activity;

    PostEndViewListener(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onActionSelected(
            final jp.quatenex.myhome.android.model2.Post post,
            final ReactionType reaction, final Boolean checked)
    {
        // A reaction that arrives while the previous task is still running is dropped, not queued.
        if (!AsyncTaskUtils.isRunning(this.activity.deleteTask))
        {
            // Receives the source type that LoadPostTask chose.
            this.activity.deleteTask = new PostEndSubmitTask(
                    this.activity, post, reaction, checked, this.activity.sourceTypeCopy);
            this.activity.deleteTask.execute(new Void[] {});
        }
    }

    @Override
    public final void onItemClick(final jp.quatenex.myhome.android.model2.Post post)
    {
        // Posts whose author fails validation are ignored.
        if (Validators.isValidValue(post.author))
        {
            final BlockingProgressTask like = new BlockingProgressTask(this.activity, post);
            like.execute(new Void[] { });
        }
    }
}
