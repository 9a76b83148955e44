package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * The single pending music request of MusicManager. The content is verified with the server off
 * the main thread; then the task either goes on with the content or reports the error message.
 */
abstract class MusicTask extends AsyncTask<MusicContent, Void, String> {

    /** The track a task works on; MusicManager.getStatus reports it as loading. */
    static final class Request {
        final String cc;
        final String key;

        Request(String cc, String key) {
            this.cc = cc;
            this.key = key;
        }
    }

    final Activity activity;
    volatile Request currentRequest;
    private MusicContent content;

    MusicTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected final String doInBackground(MusicContent... contents) {
        this.content = contents.length > 0 ? contents[0] : null;
        if (this.currentRequest == null && this.content != null) {
            this.currentRequest = new Request(this.content.countryCode, this.content.id);
        }
        return MusicVerifier.verifyMusic(this.activity, this.content);
    }

    @Override
    protected final void onPostExecute(String errorMessage) {
        synchronized (MusicManager.class) {
            if (MusicManager.pendingTask == this) {
                MusicManager.pendingTask = null;
            }
        }
        if (errorMessage == null) {
            onVerified(this.content);
        } else {
            onFailed(errorMessage);
        }
    }

    /** The server accepted the content. */
    abstract void onVerified(MusicContent content);

    /** The content was refused or could not be checked; message is for the user. */
    abstract void onFailed(String message);
}
