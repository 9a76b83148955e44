/*
 * Commits a staged batch on a worker thread, then has the owning SdkCompatPrefs drop those keys'
 * pending state, so reads see the new values until the write is done.
 */
package unnamed;

import android.content.SharedPreferences.Editor;

import java.util.List;

final class CommitPutsTask implements Runnable {

    final SdkCompatPrefs owner;
    final Editor editor;
    final List keys;

    CommitPutsTask(SdkCompatPrefs owner, Editor editor, List keys) {
        this.owner = owner;
        this.editor = editor;
        this.keys = keys;
    }

    @Override
    public final void run() {
        this.editor.commit();
        this.owner.forgetKeys(this.keys);
    }

}
