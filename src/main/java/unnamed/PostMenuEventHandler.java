package unnamed;

import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.LikeMenuListener;

final class PostMenuEventHandler implements LikeMenuListener {
    final PostActionController controller;

    PostMenuEventHandler(final PostActionController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onActionSelected(final Post post, final ReactionType reactionType, final Boolean notify) {
        new LoadMyHomeFeedTask(this.controller.activity, this.controller.source, post, reactionType, notify, this.controller.callbacks).execute(new Void[0]);
    }

    @Override
    public final void onItemClick(final Post post) {
        if (Validators.isValidValue(post.author)) {
            new BlockingProgressTask(this.controller.activity, post).execute(new Void[0]);
        }
    }
}
