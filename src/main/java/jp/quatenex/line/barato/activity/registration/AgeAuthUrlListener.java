package jp.quatenex.line.barato.activity.registration;

import unnamed.AgeAuthHolder;

/**
 * The server confirmed the age from the auth page's result; the task has recorded it, so the
 * check ends.
 */
final class AgeAuthUrlListener extends AgeAuthHolder
{
    final CheckUserAgeActivity activity;

    AgeAuthUrlListener(CheckUserAgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess()
    {
        this.activity.finishAgeCheck();
    }
}
