package jp.quatenex.line.barato.activity.timeline;

import android.content.Context;
import android.widget.Toast;

import jp.quatenex.line.barato.R;

import unnamed.BackgroundTask;
import unnamed.ContactApi;

/** Shows one hidden user's posts on my timeline again, and takes the user off the hidden list. */
final class UnregisterUnwantedTask extends BackgroundTask {
    final TimeLineHiddenListActivity activity;
    private final Context context;
    private final String mid;
    private final int position;

    UnregisterUnwantedTask(TimeLineHiddenListActivity activity, Context context, int position) {
        this.activity = activity;
        this.context = context;
        this.position = position;
        this.mid = activity.listAdapter.getItem(position).mid;
    }

    @Override
    public final boolean executeInBackground() throws Exception {
        ContactApi.unhideContact(mid);
        return true;
    }

    @Override
    public final void onSucceeded() {
        activity.listAdapter.remove(position);
        activity.updateEmptyState(activity.listAdapter);
    }

    @Override
    public final void onException(Exception e, String stacktrace) {
        Toast.makeText(context, R.string.mh_error_network, Toast.LENGTH_SHORT).show();
    }
}
