package unnamed;

import android.content.DialogInterface;

import jp.quatenex.myhome.android.model2.Post;

// 투고 삭제 메뉴 Listener
final class PostDeleteConfirmListener implements DialogInterface.OnClickListener {
    final PostActionController controller;
    Post post;

    public PostDeleteConfirmListener(final PostActionController controller, final Post post) {
        this.controller = controller;
        this.post = post;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        new AlertDialogBuilder(controller.activity)
            .setMessage(R.string.myhome_delete_message)
            .setPositiveButton(R.string.myhome_delete, new PostDeleteConfirmedListener(this))
            .setNegativeButton(R.string.cancel, null)
            .show();
    }
}
