/*
 * Activity listener that closes the owner's popup on an activity event, and does nothing if show
 * has not yet created the popup.
 */
package unnamed;

import jp.quatenex.line.barato.common.ActivityListener;

final class DismissCallback
        implements ActivityListener {
    DismissCallback(BubblePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityEvent() {
        if (owner.popup != null) {
            owner.popup.dismiss();
        }
    }

    final BubblePopupWindow owner;
}
