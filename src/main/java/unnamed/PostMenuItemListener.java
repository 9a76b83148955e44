package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;

// 투고 메뉴 리스너
final class PostMenuItemListener implements DialogInterface.OnClickListener {
    final PostShareController action;
    int which;
    public PostMenuItemListener(final Activity activity, final Post post, final UserInfo origin, final int requestCodeShowDialog, final int requestCodePostEnd, final GroupSourceType source, final ShareResultCallback callback, final int pickedItemIndex, final GroupSourceType alternateSource) {
        this.action = new PostShareController(activity, post, origin, requestCodeShowDialog, requestCodePostEnd, source, callback, alternateSource);
        this.which = pickedItemIndex;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (this.which) {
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
