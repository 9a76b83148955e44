package unnamed;

import android.content.DialogInterface;

final class PostDeleteConfirmedListener implements DialogInterface.OnClickListener {
    final PostDeleteConfirmListener parent;

    PostDeleteConfirmedListener(final PostDeleteConfirmListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        parent.controller.callbacks.onPostDeleted(parent.post);
    }
}
