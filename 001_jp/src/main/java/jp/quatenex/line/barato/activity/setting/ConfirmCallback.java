package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;
import android.view.View;

/**
 * The OK of the notice that the keep button shows: the user has read how keeping status messages
 * works, so the guide under the input field goes away.
 */
final class ConfirmCallback implements DialogInterface.OnClickListener {
    final SettingsProfileStatusMessageActivity activity;

    ConfirmCallback(SettingsProfileStatusMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.guideView.setVisibility(View.GONE);
    }
}
