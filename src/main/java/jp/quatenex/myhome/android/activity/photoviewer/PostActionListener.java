/*
 * Forwards post menu actions from the viewer. A chosen reaction goes to the controller's loader
 * with its type and flag. A click on the post runs a BlockingProgressTask, but only when the
 * post's author passes Validators.isValidValue.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import unnamed.BlockingProgressTask;
import unnamed.Validators;

import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.LikeMenuListener;

final class PostActionListener
    implements LikeMenuListener
{
    final PhotoViewerController controller;

    PostActionListener(PhotoViewerController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onActionSelected(Post post, ReactionType reactiontype, Boolean boolean1)
    {
        controller.loader.startLoad(reactiontype, boolean1);
    }

    @Override
    public final void onItemClick(Post post)
    {
        if (Validators.isValidValue(post.author))
        {
            (new BlockingProgressTask(controller.activity, post)).execute(new Void[0]);
        }
    }
}
