/*
 * Click handler that only empties the country adapter's cached drop-down rows; the clicked view is
 * not used.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;

final class PhoneHelpClickListener
    implements View.OnClickListener
{
    final InputPhoneActivity activity;

    PhoneHelpClickListener(InputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        this.activity.countryAdapter.clearItems();
    }
}
