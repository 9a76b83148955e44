/*
 * Rebuilds the guide popup after a configuration change. It refills the sticker grid in the
 * layout's screenshot area and repositions the close button, both for the activity's current
 * orientation.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.R;

final class GuidePopupLayoutListener
    implements LayoutInflatedListener
{
    final ChatHistoryActivity activity;
    final Dialog dialog;

    GuidePopupLayoutListener(ChatHistoryActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onLayoutReady(View view)
    {
        // The view passed in is the popup layout itself, so both ids are looked up inside it.
        GuidePopupHelper.populateStickerGrid(activity, dialog,
                (RelativeLayout) view.findViewById(R.id.linear_screenshots));

        View view1 = view.findViewById(R.id.close_graphic);
        GuidePopupHelper.positionCloseButton(activity, view1);
    }
}
