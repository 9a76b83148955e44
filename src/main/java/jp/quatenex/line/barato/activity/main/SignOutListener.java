/*
 * Dialog button handler that signs out the whole application through ApplicationHolder, whichever
 * button index triggered it.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.DialogInterface;

import jp.quatenex.line.barato.ApplicationHolder;

final class SignOutListener
    implements android.content.DialogInterface.OnClickListener
{

    SignOutListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        ApplicationHolder.getApplication().signOut();
    }

    final MainActivity activity;
}
