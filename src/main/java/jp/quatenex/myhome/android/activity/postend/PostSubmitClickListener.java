/*
 * Send button handler that posts the editor text, with the picked sticker if any, through
 * activity.startPosting. When posting starts, it hides the keyboard and the sticker panel.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;

import jp.quatenex.myhome.android.model.StickerModel;

import unnamed.PostUtils;
import unnamed.StickerRecentTracker;

final class PostSubmitClickListener
    implements android.view.View.OnClickListener
{

    final PostEndActivity activity;

    @Override
    public final void onClick(View view)
    {
        if(activity.stickerInfo != null)
        {
            StickerModel stickermodel = PostUtils.toStickerModel(activity.stickerInfo);
            if(activity.startPosting(activity.editText.getText(), stickermodel))
            {
                // Only a post that started records the sticker as recent.
                StickerRecentTracker.getInstance().addRecent(activity.stickerInfo.getStickerId());
                activity.hideKeyboard();
                activity.stickerDialogView.dismiss();
            }
            // The picked sticker is cleared whether or not posting started.
            activity.stickerInfo = null;
            return;
        }
        if(activity.startPosting(activity.editText.getText(), null))
        {
            activity.hideKeyboard();
            activity.stickerDialogView.dismiss();
        }
    }

    PostSubmitClickListener(PostEndActivity postendactivity)
    {
        super();
        activity = postendactivity;
    }
}
