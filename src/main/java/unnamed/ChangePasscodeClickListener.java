package unnamed;

import android.view.View;

/**
 * Opens the passcode screen in its change flow (mode 13); the new passcode comes back as result
 * of request 2.
 */
final class ChangePasscodeClickListener implements View.OnClickListener {
    final PrivacySettingsFragment fragment;

    ChangePasscodeClickListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivityForResult(fragment.createPassIntent(13), 2);
    }
}
