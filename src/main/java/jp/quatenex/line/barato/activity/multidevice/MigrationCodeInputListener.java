/*
 * Each time the first migration code field reports a change, refreshes the activity's pinField
 * from its pinInput view, so MigrationCodeClearClickListener clears and focuses the current
 * EditText.
 */
package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

final class MigrationCodeInputListener implements PhoneFieldListener {
    final MigrationCodeSettingActivity activity;

    MigrationCodeInputListener(MigrationCodeSettingActivity migrationCodeSettingActivity) {
        this.activity = migrationCodeSettingActivity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView registrationTextView) {
        this.activity.pinField = this.activity.pinInput.getEditText();
    }
}
