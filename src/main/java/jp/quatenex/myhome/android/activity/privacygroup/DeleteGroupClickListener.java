/*
 * Forwards a click on its view to the create-group activity's onDeleteGroupClick, passing the
 * clicked view through unchanged.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

final class DeleteGroupClickListener implements View.OnClickListener {
    final CreatePrivacyGroupActivity activity;
    DeleteGroupClickListener(CreatePrivacyGroupActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onDeleteGroupClick(view);
    }
}
