/*
 * Click listener bound to one keypad button id; each click forwards that id to the activity's
 * onKeyPressed, without looking at the clicked view.
 */
package jp.quatenex.line.barato.common.passlock;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {

    final BasePassLockActivity activity;
    final int buttonId;

    ButtonClickListener(final BasePassLockActivity activity, final int buttonId) {
        this.activity = activity;
        this.buttonId = buttonId;
    }

    @Override
    final public void onClick(final View view) {
        activity.onKeyPressed(buttonId);
    }
}
