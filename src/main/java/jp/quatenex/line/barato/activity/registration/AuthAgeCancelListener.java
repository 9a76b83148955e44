/*
 * Dialog button handler that ends the age-check screen: whichever button is pressed, it sets
 * result code 0 on the activity it was built with and finishes it.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

final class AuthAgeCancelListener
    implements DialogInterface.OnClickListener
{
    final AuthAgeActivity activity;

    AuthAgeCancelListener(AuthAgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.setResult(0);
        this.activity.finish();
    }
}
