package unnamed;

import android.content.DialogInterface;

import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;

final class PostMenuChoiceListener implements DialogInterface.OnClickListener {
    final PostActionController controller;
    private final Post post;
    private final UserInfo origin;

    public PostMenuChoiceListener(final PostActionController controller, final Post post, final UserInfo origin) {
        super();
        this.controller = controller;
        this.post = post;
        this.origin = origin;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final PostShareController action = new PostShareController(this.controller.activity, this.post, this.origin, 60300, 60301, this.controller.source, this.controller.callbacks, this.controller.alternateSource);
        switch (which) {
            case 0:
                action.shareToTimeline();
                break;
            case 1:
                action.shareToOthers();
                break;
            case 2:
                action.openSharedList();
                break;
            default:
                break;
        }
    }
}
