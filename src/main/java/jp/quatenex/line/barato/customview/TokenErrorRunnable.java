package jp.quatenex.line.barato.customview;

/**
 * Ends the SNS login when no registration token could be had: the progress closes and the
 * listener, if still set, gets the error.
 */
final class TokenErrorRunnable implements Runnable {
    final SnsTokenCallback callback;
    final Throwable error;

    TokenErrorRunnable(SnsTokenCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        RegistrationSnsSelector selector = callback.selector;
        selector.hideProgress();
        if (selector.listener != null) {
            selector.listener.onRegistrationError(error);
        }
    }
}
