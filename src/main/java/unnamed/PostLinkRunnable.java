/*
 * Deferred task that, when run, hands the target of the post's link card to MyHomeLinkHandler with
 * the stored link actions.
 */
package unnamed;

import jp.quatenex.myhome.android.model2.Post;

public final class PostLinkRunnable implements Runnable {
    final AbstractPostActionListener owner;
    private Post post;
    private MyHomeLinkActions listener;

    public PostLinkRunnable(AbstractPostActionListener ref, Post post1, MyHomeLinkActions myhomelinkactions)
    {
        owner = ref;
        post = post1;
        listener = myhomelinkactions;
    }

    @Override
    public final void run()
    {
        // post.media must be non-null when run executes, or this throws NullPointerException.
        MyHomeLinkHandler.handleLink(post, post.media.target, post.author, listener);
    }
}
