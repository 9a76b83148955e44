/*
 * Enables the profile screen's next button when the watched name field reports a true state, and
 * disables it when the state is false.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.customview.VisibilityListener;

final class ProfileNameStateListener
    implements VisibilityListener
{

    ProfileNameStateListener(InputProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean flag)
    {
        activity.nextButton.setEnabled(flag);
    }

    final InputProfileActivity activity;
}
