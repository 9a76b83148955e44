/*
 * On a new country selection, it recomputes the next button's enabled state from whether the
 * current phone text passes the activity's input checker, then empties the adapter's cache of
 * drop-down rows; when nothing is selected, only the cache is cleared.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;
import android.widget.AdapterView;

final class CountrySpinnerListener
    implements AdapterView.OnItemSelectedListener
{
    final InputPhoneActivity activity;

    CountrySpinnerListener(InputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        InputPhoneActivity.updateNextButton(this.activity, this.activity.inputChecker.isValid(this.activity.phoneEditText.getText()));
        this.activity.countryAdapter.clearItems();
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
        this.activity.countryAdapter.clearItems();
    }
}
