/*
 * Exit option listener for the authentication-failed screen: moves the whole task to the
 * background, then finishes the activity.
 */
package jp.quatenex.line.barato.activity.exception;

import android.view.View;

final class ExitClickListener
    implements android.view.View.OnClickListener
{
    final AuthenticationFailedActivity activity;

    ExitClickListener(AuthenticationFailedActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
        activity.moveTaskToBack(true);
        activity.finish();
    }
}
