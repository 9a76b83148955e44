package jp.quatenex.line.barato.activity.test;

import android.view.View;
import android.widget.AdapterView;

/**
 * Copies the chosen spinner position into the activity's columnPosition. Clearing the selection
 * leaves the last value in place.
 */
final class DatabaseSpinnerListener
        implements AdapterView.OnItemSelectedListener
{

    public final void onItemSelected(AdapterView parent,
            View view,
            int position,
            long id)
    {
        this.activity.columnPosition = position;
    }

    public final void onNothingSelected(AdapterView parent)
    {
    }

    DatabaseSpinnerListener(TestDatabaseViewerActivity activity)
    {
        super();
        this.activity = activity;
    }

    final TestDatabaseViewerActivity  activity;
}
