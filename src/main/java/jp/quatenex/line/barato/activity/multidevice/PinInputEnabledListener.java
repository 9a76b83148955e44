/*
 * Mirrors the reported state onto the confirm button: true makes it enabled and clickable, false
 * turns both off. Both properties are always set together, so they never disagree.
 */
package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.customview.VisibilityListener;

final class PinInputEnabledListener implements VisibilityListener {
    final InputConfirmPinActivity activity;

    PinInputEnabledListener(InputConfirmPinActivity inputConfirmPinActivity) {
        this.activity = inputConfirmPinActivity;
    }

    @Override
    public final void onStateChanged(boolean z) {
        if (z) {
            this.activity.confirmButton.setEnabled(true);
            this.activity.confirmButton.setClickable(true);
            return;
        }
        this.activity.confirmButton.setEnabled(false);
        this.activity.confirmButton.setClickable(false);
    }
}
