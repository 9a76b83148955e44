/*
 * Holds the arguments of BubblePopupWindow.show until the dialog appears, then places the popup
 * through showAnchored. The field named anchorView holds the popup's content view; showAnchored
 * looks up the real anchor inside the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

final class PopupShowListener
        implements android.content.DialogInterface.OnShowListener {
    PopupShowListener(BubblePopupWindow owner, ProfileDialog dialog, long startValue, long endValue, View anchorView) {
        this.owner = owner;
        this.dialog = dialog;
        this.startValue = startValue;
        this.endValue = endValue;
        this.anchorView = anchorView;
    }

    @Override
    public final void onShow(DialogInterface dialog1) {
        // Uses the stored dialog rather than the one passed to this callback.
        owner.showAnchored(dialog, startValue, endValue, anchorView);
    }

    final BubblePopupWindow owner;
    final ProfileDialog dialog;
    final long startValue;
    final long endValue;
    final View anchorView;
}
