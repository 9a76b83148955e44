package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

import unnamed.AgeCheckResultStore;
import unnamed.AgeType;

/**
 * Closing the carrier's error ends the check with the age unknown.
 */
final class ErrorCodeCloseListener implements DialogInterface.OnClickListener
{
    final CheckUserAgeActivity activity;

    ErrorCodeCloseListener(CheckUserAgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        AgeCheckResultStore.update(AgeType.UNKNOWN);
        this.activity.finishAgeCheck();
    }
}
