/*
 * Retry handler that shows the loading layer, hides the retry view and starts a new load.
 * loadChannels ignores the call while a load is still running.
 */
package unnamed;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final App2AppListFragment owner;
    RetryClickListener(App2AppListFragment instance) {
        super();
        this.owner = instance;
    }

    @Override
    public final void onClick(View v) {
        owner.loadingView.setVisibility(View.VISIBLE);
        owner.retryView.setVisibility(View.GONE);
        owner.loadChannels();
    }
}
