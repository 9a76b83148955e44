/*
 * Dialog button listener that empties both migration code fields and puts focus back on the first
 * one, so the code can be typed again from the start.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

final class MigrationCodeClearClickListener implements DialogInterface.OnClickListener {
    final MigrationCodeSettingActivity activity;

    MigrationCodeClearClickListener(MigrationCodeSettingActivity migrationCodeSettingActivity) {
        this.activity = migrationCodeSettingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // These are the EditTexts captured by MigrationCodeInputListener and
        // MigrationCodeConfirmInputListener.
        this.activity.pinField.setText("");
        this.activity.confirmField.setText("");
        this.activity.pinField.requestFocus();
    }
}
