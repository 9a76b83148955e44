/*
 * Closes the ID setting activity on click; IdSettingFragment installs it on the confirm button
 * once the profile already has an ID.
 */
package unnamed;

import android.view.View;

final class FinishOnClickListener
    implements android.view.View.OnClickListener
{

    final IdSettingFragment owner;

    FinishOnClickListener(IdSettingFragment idsettingfragment)
    {
        owner = idsettingfragment;
    }

    public final void onClick(View view)
    {
        owner.activity.finish();
    }
}
