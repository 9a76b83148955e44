package unnamed;

import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.LikeMenuListener;
import jp.quatenex.myhome.android.model.ReactionType;

/**
 * The like popup of PostActionHandler: a chosen reaction is sent for the post, and the popup's
 * "more" item opens the author's block choice.
 */
final class PopupListener implements LikeMenuListener {
    final PostActionHandler handler;

    PopupListener(PostActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onActionSelected(Post post, ReactionType reactionType, Boolean sharing) {
        new LoadMyHomeFeedTask(this.handler.activity, this.handler.sourceType, post, reactionType, sharing,
                this.handler.callback).execute(new Void[0]);
    }

    @Override
    public final void onItemClick(Post post) {
        if (Validators.isValidValue(post.author)) {
            new BlockingProgressTask(this.handler.activity, post).execute(new Void[0]);
        }
    }
}
