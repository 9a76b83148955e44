package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.activity.mergepostend.MergePostEndActivity;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostParams;
import jp.quatenex.myhome.android.view.LikeMenuPopup;

/**
 * Post 각종 button을 클릭했을 때의 action을 담당한다.
 * 
 */
public final class PostActionController {
    
    final Activity activity;
    final GroupSourceType source;
    final PostMenuCallbacks callbacks;
    final GroupSourceType alternateSource;
    LikeMenuPopup menu;
    final PostMenuEventHandler menuListener;

    public PostActionController(final Activity activity, final GroupSourceType source, final PostMenuCallbacks listener, final GroupSourceType alternateSource) {
        this.activity = activity;
        this.source = source;
        this.alternateSource = alternateSource;
        this.callbacks = listener;
        this.menuListener = new PostMenuEventHandler(this);
    }

    public final void openPostEnd(final Post post, final boolean likeFocused, final boolean writeForm) {
        if (this.activity instanceof ActionBarHost && MusicManager.isSupported()) {
            final MusicPlayerController actionBarController = ((ActionBarHost)this.activity).getMusicController();
            if (actionBarController != null) {
                actionBarController.hide();
            }
        }
        final Intent intent = PostEndActivity.createIntent(this.activity, post, writeForm, likeFocused, this.source);
        this.activity.startActivityForResult(intent, 60100);
    }

    /**
     * Editor 실행.
     */
    public final void openPostEditor(Post post, boolean edit, int postStatus) {
        ActivityLauncher.startPostEditor(activity, 60101, post, edit, postStatus, source);
    }

    public final void openMergedPost(final Post post) {
        final Activity activity = this.activity;
        final GroupSourceType source = this.source;
        if (Validators.isValidValue(post.mergeInfo)) {
            MergePostEndActivity.start(activity, post, source);
        }
    }

    /**
     * 주어진 post에 대해 설정된 옵션을 보여준다.
     */
    public final void showPostOptions(final Post post, final UserInfo origin) {
        if (!Validators.isValidValue(post) || !Validators.isValidValue(post.permissions) || !post.permissions.allowShare) return;

        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        Resources resources = activity.getResources();
        String[] items;
        if(post.isFeatured()) {
            items = new String[] {
                    resources.getString(R.string.myhome_share_timeline),
                    resources.getString(R.string.myhome_share_others),
                    resources.getString(R.string.myhome_view_shared_list)
            };
        } else {
            items = new String[] {
                    resources.getString(R.string.myhome_share_timeline),
                    resources.getString(R.string.myhome_share_others)
            };
        }
        builder.setItems(items, new PostMenuChoiceListener(this, post, origin));
        builder.show();
    }

    public final boolean showPostMenu(final Post post) {
        final UserInfo origin = UserInfo.fromUser(post.author);
        DialogInterface.OnClickListener listener = null;
        if(source == GroupSourceType.TIMELINE) {
            listener = new PostDeleteConfirmListener(this, post);
        }
        return PostMenuHelper.showPostMenu(activity, post, origin, 60300, 60301, source, callbacks, listener, alternateSource);
    }

    public final void showPopupMenu(final Post post, final View view) {
        if (menu == null) {
            menu = new LikeMenuPopup(activity, menuListener);
        }
        menu.showNearView(post, view, DisplayUtils.dpToPx(-13), DisplayUtils.dpToPx(-12));
    }

    public final boolean dismissPopupMenu() {
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
            return true;
        }
        return false;
    }

    public final boolean handleActivityResult(int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case 60100:
            case 60101:
            case 60102:
            case 60103:
            case 60104: {
                if (resultCode == Activity.RESULT_OK) {
                    PostParams params = PostParams.fromIntent(data);
                    if (params == null || params.type == null) return false;
                    switch(params.type) {
                        case ERROR:
                            switch(params.errorType) {
                                case DELETED_POST:
                                case BLINDED_POST: 
                                case ACCESS_DENIED_EXCEPTION: 
                                case BLOCKED_USER:
                                case HOME_INACTIVE:
                                case NOTFOUND_LINE_USER:
                                    callbacks.onPostError(params.postKey, params.errorType);
                                    return true;
                            }
                            break;
                        case POST: 
                            Post resultPost = params.post;
                            if (resultPost != null) {
                                callbacks.onPostReturned(resultPost);
                            }
                            return true;
                    }
                }
                return true;
            }
        }
        return false;
    }
}
