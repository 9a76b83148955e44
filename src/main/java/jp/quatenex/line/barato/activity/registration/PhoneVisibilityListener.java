/*
 * Passes the state it receives straight to InputPhoneActivity.updateNextButton, so the next button
 * follows this flag without any other check.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.customview.VisibilityListener;

final class PhoneVisibilityListener
    implements VisibilityListener
{
    final InputPhoneActivity activity;

    PhoneVisibilityListener(InputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean isOpen)
    {
        InputPhoneActivity.updateNextButton(this.activity, isOpen);
    }
}
