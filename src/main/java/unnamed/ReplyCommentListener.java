package unnamed;

import android.content.DialogInterface;

import jp.quatenex.grouphome.android.view.post.PostActionListener;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;

// 투고 메뉴 Listener
final class ReplyCommentListener implements DialogInterface.OnClickListener {
    final PostActionListener view;
    final Post post;
    final ThreadInfo comment;

    ReplyCommentListener(final PostActionListener view, final Post post, final ThreadInfo comment) {
        super();
        this.view = view;
        this.post = post;
        this.comment = comment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        view.onClickThread(post, comment);
    }
}
