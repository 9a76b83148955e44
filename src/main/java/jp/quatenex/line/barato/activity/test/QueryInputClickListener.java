package jp.quatenex.line.barato.activity.test;

import android.view.View;

/**
 * Copies the query box text into the activity when clicked, then reloads the view.
 */
final class QueryInputClickListener implements View.OnClickListener
{
    final TestDatabaseViewerActivity activity;

    QueryInputClickListener(final TestDatabaseViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        // The query is stored before reloadRows runs, so the reloadRows uses the new text.
        this.activity.keyword = this.activity.searchBox.getText().toString();
        this.activity.reloadRows(false);
    }
}
