/*
 * Commits one key's staged removal or put on a worker thread, then evicts that key from the
 * owner's memory cache only after the write is done.
 */
package unnamed;

import android.content.SharedPreferences.Editor;

final class CommitRemoveTask implements Runnable {

    final SdkCompatPrefs owner;
    final Editor editor;
    final String key;

    CommitRemoveTask(SdkCompatPrefs owner, Editor editor, String key) {
        this.owner = owner;
        this.editor = editor;
        this.key = key;
    }

    @Override
    public final void run() {
        this.editor.commit();
        this.owner.forgetKey(this.key);
    }
}
