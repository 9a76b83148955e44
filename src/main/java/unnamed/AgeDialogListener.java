/*
 * Dialog button handler that starts the age-check activity in its settings variant. It builds the
 * intent from the stored context and starts it through the fragment, and it does so for any
 * button, since which is not checked.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.registration.CheckUserAgeActivity;

final class AgeDialogListener implements DialogInterface.OnClickListener {
    final AccountSettingsFragment owner;
    final Context context;
    AgeDialogListener(AccountSettingsFragment instance, Context context) {
        this.owner = instance;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.startActivity(CheckUserAgeActivity.createSettingIntent(this.context));
    }
}
