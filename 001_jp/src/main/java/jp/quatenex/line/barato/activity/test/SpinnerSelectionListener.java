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
        this.activity.tableIndex = position;
        // The offset and query belong to the previous table, so keeping them could page past the
        // new table's end or filter on wrong columns.
        this.activity.offset = 0;
        this.activity.query = "";
        this.activity.reload(false);
    }

    /**
     * State stays unchanged when the selection is cleared.
     */
    @Override
    public final void onNothingSelected(final AdapterView adapterview)
    {
    }
}
