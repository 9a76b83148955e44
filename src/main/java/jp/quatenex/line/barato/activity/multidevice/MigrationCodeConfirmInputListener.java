/*
 * Each time the confirmation field reports a change, refreshes the activity's confirmField from
 * its confirmInput view, so MigrationCodeClearClickListener clears the current EditText.
 */
package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

final class MigrationCodeConfirmInputListener implements PhoneFieldListener {
    final MigrationCodeSettingActivity activity;

    MigrationCodeConfirmInputListener(MigrationCodeSettingActivity migrationCodeSettingActivity) {
        this.activity = migrationCodeSettingActivity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView registrationTextView) {
        this.activity.confirmField = this.activity.confirmInput.getEditText();
    }
}
