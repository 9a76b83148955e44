package unnamed;

/**
 * Runs on the fragment's handler after a post request succeeded and hands the success to the
 * waiting callback holder.
 */
final class PostSuccessRunnable implements Runnable {
    private final PostResultListener listener;

    PostSuccessRunnable(PostResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.holder.onResult();
    }
}
