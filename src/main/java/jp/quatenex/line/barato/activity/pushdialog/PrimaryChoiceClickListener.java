/*
 * Click handler for the first popup-type row: each click opens the choice dialog for the
 * active-time setting through showChoiceDialog(true).
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.view.View;

final class PrimaryChoiceClickListener implements View.OnClickListener {

    final NotificationSettingsView holder;

    PrimaryChoiceClickListener(NotificationSettingsView view) {
        holder = view;
    }

    @Override
    public final void onClick(View v) {
        holder.showChoiceDialog(true);
    }

}
