/*
 * Closes the create-group activity whenever an error is reported, without looking at the
 * exception.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import unnamed.ErrorCallback;

final class FinishDialogCallback implements ErrorCallback {
    final CreatePrivacyGroupActivity activity;
    FinishDialogCallback(CreatePrivacyGroupActivity activity) { this.activity = activity; }

    @Override
    public final void onError(Exception e) {
        activity.finish();
    }
}
