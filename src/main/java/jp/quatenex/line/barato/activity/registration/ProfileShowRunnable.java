/*
 * Posted task that makes the profile name field visible; it dereferences nameEditText without a
 * null check, so it must run after ProfileNameViewReadyListener has set that field.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;

final class ProfileShowRunnable
    implements Runnable
{

    ProfileShowRunnable(InputProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.nameEditText.setVisibility(View.VISIBLE);
    }

    final InputProfileActivity activity;
}
