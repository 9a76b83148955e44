/*
 * Click handler for the second popup-type row: each click opens the choice dialog for the
 * sleep-time setting through showChoiceDialog(false).
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.view.View;

final class SecondaryChoiceClickListener implements View.OnClickListener {
    final NotificationSettingsView holder;

    SecondaryChoiceClickListener(NotificationSettingsView view) {
        holder = view;
    }

    @Override
    public final void onClick(View v) {
        holder.showChoiceDialog(false);
    }
}
