package jp.quatenex.line.barato.activity.timeline;

import android.view.View;

/**
 * The header's done button of the timeline share settings: saves the changed entries.
 */
final class RightButtonClickListener implements View.OnClickListener {

    final TimeLineSettingsActivity owner;

    RightButtonClickListener(TimeLineSettingsActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.saveChanges();
    }
}
