/*
 * Ends the add-to-chats flow on the UI thread, using the exception that AddMembersRunnable
 * recorded. Null means success and goes to the talk tab; any other value is shown as an error.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Intent;

import jp.quatenex.line.barato.activity.main.MainActivity;

final class FinishAfterAddRunnable implements Runnable {

    final AddMembersRunnable owner;

    final Exception exception;

    FinishAfterAddRunnable(AddMembersRunnable owner, Exception exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public final void run() {
        owner.activity.helper.hideProgress();
        // Progress is hidden first on both paths, so the spinner never outlives the attempt.
        if (exception == null) {
            Intent intent = MainActivity.createTalkTabIntent(owner.activity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.activity.startActivity(intent);
            owner.activity.finish();
            owner.activity.scheduleScroll();
        } else {
            // On failure the screen stays open with the error shown, and nothing is retried.
            owner.activity.showError(exception);
        }
    }
}
