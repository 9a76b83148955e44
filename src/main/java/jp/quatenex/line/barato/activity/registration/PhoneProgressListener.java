/*
 * Toggles the SNS area's visibility as the keyboard opens (8) or closes (0), and does nothing when
 * the activity has no snsArea.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.KeyboardStateListener;

final class PhoneProgressListener
    implements KeyboardStateListener
{
    final InputPhoneActivity activity;

    PhoneProgressListener(InputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(boolean isOpen)
    {
        if (this.activity.snsArea != null)
            this.activity.snsArea.setVisibility(isOpen ? 8 : 0);
    }
}
