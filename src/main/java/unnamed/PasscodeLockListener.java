package unnamed;

import android.widget.CompoundButton;

/**
 * The passcode lock switch: turning it on opens the passcode registration (its result arrives as
 * request 2), turning it off removes the stored passcode.
 */
final class PasscodeLockListener implements CompoundButton.OnCheckedChangeListener {
    private final PrivacySettingsFragment fragment;

    PasscodeLockListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            if (!PassLockHelper.isLocked()) {
                // Mode 10 starts the registration flow of RegistPassActivity.
                this.fragment.startActivityForResult(this.fragment.createPassIntent(10), 2);
            }
        } else if (PassLockHelper.isLocked()) {
            PassLockHelper.clearNepaco();
            this.fragment.refreshPasscodeButtons();
        }
    }
}
