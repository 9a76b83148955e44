/*
 * Opens the post writer with the shared text, images, video and location, visible as a share, then
 * closes this screen. checkImageLimit is always called, but its result blocks the share only when
 * an image list is present.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.view.View;

import jp.quatenex.myhome.android.activity.write.PostWriteActivity;
import jp.quatenex.myhome.android.activity.write.WriteParams;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AppHelper;

final class ShareClickListener implements View.OnClickListener {

    final SelectChatInnerActivity activity;

    ShareClickListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean imageError = activity.checkImageLimit();
        if (activity.sharedImageUris != null && imageError) {
            return;
        } else {
            WriteParams params = new WriteParams();
            params.memo = activity.sharedText;
            // setImages receives both the image list and the single image uri; either may be null.
            WriteParams writeParams = params
                    .setImages(activity.sharedImageUris, activity.sharedImageUri)
                    .setVideos(activity.sharedVideoUri)
                    .setLocation(activity.sharedLocation);
            writeParams.visibility = GroupSourceType.LINE_SHARE;
            PostWriteActivity.startMyHomeWrite(activity, -1, AppHelper.getCurrentMid(), writeParams);
            activity.finish();
            return;
        }
    }
}
