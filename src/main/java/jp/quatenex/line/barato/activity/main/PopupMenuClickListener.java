/*
 * Chat-tab right-button handler; it toggles the popup menu through
 * MainHeaderController.togglePopup, as ButtonMenuClickListener does.
 */
package jp.quatenex.line.barato.activity.main;

import android.view.View;

final class PopupMenuClickListener implements View.OnClickListener {
    final MainHeaderController controller;

    PopupMenuClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        controller.togglePopup();
    }
}
