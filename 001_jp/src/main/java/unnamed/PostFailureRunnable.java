package unnamed;

import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Runs on the fragment's handler after a post request failed: the error is shown when the
 * listener asks for it.
 */
final class PostFailureRunnable implements Runnable {
    private final PostResultListener listener;
    private final Throwable error;

    PostFailureRunnable(PostResultListener listener, Throwable error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        if (this.listener.showError) {
            ErrorDialogs.showErrorDialog(this.listener.holder.fragment.activity, this.error, null);
        }
    }
}
