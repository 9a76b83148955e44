package jp.quatenex.line.barato.activity.test;

import android.view.View;

/**
 * The "load more" row under a full page of database rows: the row goes away and the next page is
 * appended in its place (its page index tells the offset).
 */
final class LoadMoreClickListener implements View.OnClickListener {
    final TestDatabaseViewerActivity activity;

    LoadMoreClickListener(TestDatabaseViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        view.setOnClickListener(null);
        activity.reloadRows(true);
    }
}
