package jp.quatenex.line.barato.activity.test;

import android.view.View;

/**
 * Removes the load-more row from the result table and then loads the next page.
 */
final class RemoveViewClickListener implements View.OnClickListener
{
    final TestDatabaseViewerActivity activity;

    RemoveViewClickListener(final TestDatabaseViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        // The row is removed before reloadRows, so the next page is appended without it.
        this.activity.resultTable.removeView(this.activity.loadMoreView);
        this.activity.reloadRows(true);
    }
}
