package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model2.Post;

/**
 * The delete item that the share menu offers for timeline posts: after a confirmation the post
 * is reported deleted to the handler's callbacks.
 */
final class SharePostCallback implements DialogInterface.OnClickListener {
    final PostActionHandler handler;
    final Post post;

    SharePostCallback(PostActionHandler handler, Post post) {
        this.handler = handler;
        this.post = post;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new AlertDialogBuilder(this.handler.activity)
                .setMessage(R.string.myhome_delete_message)
                .setPositiveButton(R.string.myhome_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface confirm, int button) {
                        handler.callback.onPostDeleted(post);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
