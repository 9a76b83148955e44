package jp.quatenex.line.barato.activity.timeline;

import android.view.View;

/**
 * Loads the hidden list again after it failed to load.
 */
final class RetryClickListener implements View.OnClickListener {
    final TimeLineSettingsActivity owner;

    RetryClickListener(TimeLineSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.loadBlockList();
    }
}
