/*
 * Passed to the share dialog; when run, it starts a SubmitPostTask with the current input text,
 * unless the owner's previous post task is still running, in which case nothing happens.
 */
package unnamed;

import android.text.Editable;

import jp.quatenex.myhome.android.model.StickerModel;

final class PostSubmitRunnable implements Runnable {
    final PhotoViewerTasks owner;
    final boolean clearText;
    final StickerModel postModel;

    PostSubmitRunnable(PhotoViewerTasks owner, boolean clearText, StickerModel postModel) {
        this.owner = owner;
        this.clearText = clearText;
        this.postModel = postModel;
    }

    @Override
    public final void run() {
        if (!AsyncTaskUtils.isRunning(owner.postTask)) {
            // The Editable is read at run time, not when the runnable was built, so edits made
            // while the dialog was open are included.
            Editable spannable = owner.host.inputEditText.getText();
            owner.postTask = new SubmitPostTask(owner, clearText, spannable, postModel);
            owner.postTask.execute(new Void[0]);
        }
    }
}
