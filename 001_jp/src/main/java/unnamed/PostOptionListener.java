package unnamed;

import android.content.DialogInterface;

import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;

/**
 * The options dialog of PostActionHandler: share to the timeline, share elsewhere, or, for the
 * third item, the list of shares.
 */
final class PostOptionListener implements DialogInterface.OnClickListener {
    final PostActionHandler handler;
    private final Post post;
    private final UserInfo postViewType;

    PostOptionListener(PostActionHandler handler, Post post, UserInfo postViewType) {
        this.handler = handler;
        this.post = post;
        this.postViewType = postViewType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PostShareController share = new PostShareController(this.handler.activity, this.post,
                this.postViewType, 60300, 60301, this.handler.sourceType, this.handler.callback,
                this.handler.secondarySourceType);
        switch (which) {
            case 0:
                share.shareToTimeline();
                break;
            case 1:
                share.shareToOthers();
                break;
            case 2:
                share.openSharedList();
                break;
            default:
                break;
        }
    }
}
