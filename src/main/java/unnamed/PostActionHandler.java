/*
 * Runs the post-related actions of one screen: opening the post detail, post and merged-post
 * screens, showing the options dialog and the like popup, and starting a share. The detail and
 * post screens are started with request codes 60100 and 60101. handleActivityResult later
 * recognises these among 60100–60104 and turns their results into PostMenuCallbacks calls. The
 * source types passed at construction are forwarded with each started screen or share.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import jp.quatenex.myhome.android.activity.ActivityStarter;
import jp.quatenex.myhome.android.activity.mergepostend.MergePostEndActivity;
import jp.quatenex.myhome.android.activity.postend.PostEndActivity;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.PostParams;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.LikeMenuPopup;

public final class PostActionHandler
{
    final Activity activity;
    final GroupSourceType sourceType;
    final GroupSourceType secondarySourceType;
    final PostMenuCallbacks callback;
    final PopupListener popupListener;
    /**
     * Created on the first showPopup and reused afterwards; it stays null until then, which
     * dismissPopup checks.
     */
    LikeMenuPopup popupMenu;
    
    public PostActionHandler(final Activity activity, final GroupSourceType sourceType, final PostMenuCallbacks callback, final GroupSourceType secondarySourceType) {
        this.activity = activity;
        this.sourceType = sourceType;
        this.secondarySourceType = secondarySourceType;
        this.callback = callback;
        this.popupListener = new PopupListener(this);
    }
    
    public final void startPostEnd(final Post post, final boolean needHidePostEndOfficialMediaTab, final boolean enableMergePostEnd) {
        // Playing music is stopped before the detail screen opens, but only when the host activity
        // is a ScreenHost.
        if (this.activity instanceof ScreenHost && MusicManager.isPlaying()) {
            ((ScreenHost) this.activity).getMusicController().stop();
        }
        final Intent intent = PostEndActivity.createIntent(this.activity, post, enableMergePostEnd, needHidePostEndOfficialMediaTab, this.sourceType);
        // 60100 is one of the codes handleActivityResult claims, so the detail screen's result
        // reaches the callback.
        this.activity.startActivityForResult(intent, 60100);
    }
    
    public final void startPostActivity(final Post post, final boolean clickComment, final int negative) {
        ActivityStarter.startPostActivity(this.activity, 60101, post, clickComment, negative, this.sourceType);
    }
    
    public final void startMergePostEnd(final Post post) {
        final Activity activity = this.activity;
        final GroupSourceType sourceType = this.sourceType;
        // Posts without merge info or a merge id are ignored silently.
        if (post.mergeInfo == null || post.mergeInfo.mergeId == null) {
            return;
        }
        MergePostEndActivity.start(activity, post, sourceType);
    }
    
    public final void showPostOptions(final Post post, final UserInfo postViewType) {
        // When the post, its postInfo or the menu flag fails these checks, no dialog appears.
        if (Validators.isValidValue(post) && Validators.isValidValue(post.postInfo) && post.postInfo.menuEnabled) {
            final AlertDialogBuilder dialog = new AlertDialogBuilder(this.activity);
            final Resources resources = this.activity.getResources();
            String[] items;
            if (post.isEditable()) {
                // The first two entries are the same in both arrays, so they keep indexes 0 and 1
                // whether or not the third entry, shown only for editable posts, is present.
                items = new String[] { resources.getString(2131167025), resources.getString(2131167024), resources.getString(2131166984) };
            }
            else {
                items = new String[] { resources.getString(2131167025), resources.getString(2131167024) };
            }
            dialog.setItems(items, new PostOptionListener(this, post, postViewType));
            dialog.show();
        }
    }
    
    public final boolean sharePost(final Post post) {
        final UserInfo postViewType = UserInfo.fromUser(post.author);
        SharePostCallback callback = null;
        // Only timeline-sourced shares get a SharePostCallback; all other sources pass null.
        if (this.sourceType == GroupSourceType.TIMELINE) {
            callback = new SharePostCallback(this, post);
        }
        // The share request codes 60300 and 60301 are outside handleActivityResult's cases, so it
        // returns false for them.
        return PostActionLauncher.share(this.activity, post, postViewType, 60300, 60301, this.sourceType, this.callback, callback, this.secondarySourceType);
    }
    
    public final void showPopup(final Post post, final View anchor) {
        if (this.popupMenu == null) {
            this.popupMenu = new LikeMenuPopup(this.activity, this.popupListener);
        }
        // The two offsets, -13 dp and -12 dp, are converted to pixels for the current display
        // before being passed.
        this.popupMenu.showNearView(post, anchor, DisplayUtils.dpToPx(-13.0f), DisplayUtils.dpToPx(-12.0f));
    }
    
    public final boolean dismissPopup() {
        boolean result = false;
        // Returns true only when a popup existed and was showing, so callers can tell whether
        // anything was closed.
        if (this.popupMenu != null && this.popupMenu.isShowing()) {
            this.popupMenu.dismiss();
            result = true;
        }
        return result;
    }
    
    /**
     * Any code from 60100 to 60104 counts as handled whatever the result code, so 60102 with
     * RESULT_CANCELED returns true without calling the callback; other codes return false.
     */
    public final boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        boolean handled = false;
        switch (requestCode) {
            case 60100:
            case 60101:
            case 60102:
            case 60103:
            case 60104: {
                if (resultCode == Activity.RESULT_OK) {
                    final PostParams postParams = PostParams.fromIntent(data);
                    // A result without parameters is left unhandled.
                    if (postParams == null || postParams.resultType == null) {
                        break;
                    }
                    switch (postParams.resultType) {
                        case POST: {
                            final Post post = postParams.post;
                            // A POST result without a post calls nothing but is still reported as
                            // handled.
                            if (post != null) {
                                this.callback.onSuccess(post);
                                break;
                            }
                            break;
                        }
                        case ERROR: {
                            switch (postParams.errorCode) {
                                // Only these six error codes reach onPostError; any other error
                                // code is dropped silently.
                                case DELETED_POST:
                                case BLINDED_POST:
                                case ACCESS_DENIED_EXCEPTION:
                                case BLOCKED_USER:
                                case HOME_INACTIVE:
                                case NOTFOUND_LINE_USER: {
                                    this.callback.onPostError(postParams.postId, postParams.errorCode);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                handled = true;
                break;
            }
        }
        return handled;
    }
}
