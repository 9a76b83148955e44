/*
 * Right-button click handler for the friend tab; it only toggles the header popup menu through
 * MainHeaderController.togglePopup.
 */
package jp.quatenex.line.barato.activity.main;

import android.view.View;

final class ButtonMenuClickListener implements View.OnClickListener {
    final MainHeaderController controller;

    ButtonMenuClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(final View v) {
        controller.togglePopup();
    }
}
