package jp.quatenex.line.barato.activity.timeline;

import android.view.View;

/** A tap on the hidden list's error view loads the list again. */
final class HiddenListRetryClickListener implements View.OnClickListener {
    final TimeLineHiddenListActivity activity;

    HiddenListRetryClickListener(TimeLineHiddenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        v.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadList();
    }
}
