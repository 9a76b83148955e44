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
        // The query is stored before reload runs, so the reload uses the new text.
        this.activity.query = this.activity.queryInput.getText().toString();
        this.activity.reload(false);
    }
}
