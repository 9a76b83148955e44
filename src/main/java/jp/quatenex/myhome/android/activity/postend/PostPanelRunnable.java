/*
 * Toggles the sticker panel. A visible panel is dismissed; otherwise the panel is shown, and when
 * the keyboard is down a simple toast about the shown post appears first.
 */
package jp.quatenex.myhome.android.activity.postend;

import jp.quatenex.myhome.android.model2.Post;

import unnamed.PostUtils;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            PostPanelClickListener

final class PostPanelRunnable
    implements Runnable
{

    final PostPanelClickListener listener;

    @Override
    public final void run()
    {
        // The early return keeps a tap on an open panel from showing it again.
        if(listener.activity.stickerDialogView.isDialogVisible())
        {
            listener.activity.stickerDialogView.dismiss();
            return;
        }
        if(!listener.activity.keyboardShown)
        {
            Post post = listener.activity.listAdapter.post;
            PostUtils.showSimpleToast(listener.activity, post, true);
        }
        listener.activity.stickerDialogView.show();
    }

    PostPanelRunnable(PostPanelClickListener postpanelclicklistener)
    {
        super();
        listener = postpanelclicklistener;
    }
}
