/*
 * Screen with a header, a list, an empty view and a progress bar. onCreate finds the views and
 * starts a HiddenListLoadTask. Tapping a row's unregister control starts an UnregisterUnwantedTask
 * for the position stored in that view's tag. Each task kind is guarded by
 * AsyncTaskUtils.isRunning, so at most one load and one unregister task run at a time, and both
 * are cancelled in onDestroy. A retry error view is inflated from its stub only when first needed.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.ProgressBar;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.RetryErrorView;

import unnamed.BackgroundTask;
import unnamed.AsyncTaskUtils;
import unnamed.ViewFinder;

public class TimeLineHiddenListActivity extends BaseActivity {

    // Inflates the retry view from its stub on first use.
    static void ensureRetryErrorView(final TimeLineHiddenListActivity activity) {
        // A ViewStub removes itself when inflated, so its id can be found only once; checking the
        // field first keeps the lookup from running again.
        if (activity.retryErrorView == null) {
            ViewStub viewStub = (ViewStub) activity.findViewById(2131626289);
            if (viewStub != null) {
                activity.retryErrorView = (RetryErrorView) viewStub.inflate();
                if (activity.retryErrorView != null) {
                    activity.retryErrorView.setOnClickListener(new HiddenListRetryClickListener(activity));
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130903638);

        header = (Header) ViewFinder.findView(this, R.id.timeline_hidden_list_header);
        header.setTitle(getString(2131167014));

        listView = (ListView) ViewFinder.findView(this, R.id.timeline_hidden_list);
        emptyView = ViewFinder.findView(this, R.id.timeline_hidden_list_empty_view);
        progressBar = (ProgressBar) ViewFinder.findView(this, R.id.timeline_hidden_list_progress);

        loadList();
    }

    final void loadList() {
        // Repeated calls while a load is running are ignored, not queued.
        if (!AsyncTaskUtils.isRunning(loadTask)) {
            loadTask = new HiddenListLoadTask(this);
            loadTask.execute(new Void[0]);
        }
    }

    /**
     * Exactly one of the empty view and the list is visible; a count of zero shows the empty view.
     */
    final void updateEmptyState(final HiddenListAdapter adapter) {
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        AsyncTaskUtils.cancelTask(loadTask);
        AsyncTaskUtils.cancelTask(unregisterTask);
        super.onDestroy();
        applyWindowStyle();
    }

    public void onClickUnregisterUnwanted(final View view) {
        // The row position must be stored as an Integer tag on the clicked view; a missing tag
        // throws when it is unboxed.
        int position = (Integer) view.getTag();
        // A click while an unregister task is still running is dropped.
        if (!AsyncTaskUtils.isRunning(unregisterTask)) {
            unregisterTask = new UnregisterUnwantedTask(this, this, position);
            unregisterTask.execute(new Void[0]);
        }
    }

    /* package */Header header;
    /* package */ListView listView;
    /* package */View emptyView;
    /* package */RetryErrorView retryErrorView;
    /* package */ProgressBar progressBar;

    /* package */HiddenListAdapter listAdapter;
    AsyncTask loadTask;
    /* package */BackgroundTask unregisterTask;
}
