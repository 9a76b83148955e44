package jp.quatenex.line.barato.activity.test;

import android.view.View;
import android.widget.AdapterView;

/**
 * Switching tables resets paging and the filter, then reloads.
 */
final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    final TestDatabaseViewerActivity activity;

    SpinnerSelectionListener(final TestDatabaseViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final AdapterView adapterview, final View view, final int position, final long id)
    {
        this.activity.tablePosition = position;
        // The keyword belongs to the previous table, so keeping it could filter on wrong columns;
        // reloadRows(false) starts again at the first page.
        this.activity.keyword = "";
        this.activity.reloadRows(false);
    }

    /**
     * State stays unchanged when the selection is cleared.
     */
    @Override
    public final void onNothingSelected(final AdapterView adapterview)
    {
    }
}
