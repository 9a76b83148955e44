/*
 * Dialog button listener that starts CheckUserAgeActivity from the owning fragment, using the
 * settings intent built from the stored context; which button was pressed is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.activity.registration.CheckUserAgeActivity;

final class AgeCheckDialogListener
    implements android.content.DialogInterface.OnClickListener
{
	final AgeVerificationFragment owner;
    final Context context;
    
    AgeCheckDialogListener(AgeVerificationFragment ageverificationfragment, Context context)
    {
        owner = ageverificationfragment;
        this.context = context;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Intent intent = CheckUserAgeActivity.createSettingIntent(context);
        owner.startActivity(intent);
    }
}
