package jp.quatenex.line.barato.activity.localcontactlist;

import android.view.View;

/**
 * The header's right button: leaves the invite screen.
 */
final class HeaderButtonListener implements View.OnClickListener {
    final LocalContactInviteActivity activity;

    HeaderButtonListener(LocalContactInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
