/*
 * Click listener that hides the privacy panel and overlay of the editing activity it holds.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.view.View;

final class HidePanelOnClickListener implements View.OnClickListener {

    HidePanelOnClickListener(AbstractEditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.hidePrivacyPanel();
    }

    private final AbstractEditPostActivity activity;

}
