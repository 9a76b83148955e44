/*
 * Relays a post result to the fragment's handler: success posts a PostSuccessRunnable, failure a
 * PostFailureRunnable carrying the error. Each runnable is given this listener so it can reach the
 * holder and the showError flag. Nothing is posted once the activity is finishing.
 */
package unnamed;

final class PostResultListener implements ResultCallback5 {
    final CallbackHolder holder;
    final boolean showError;

    PostResultListener(CallbackHolder callbackHolder, boolean showError) {
        this.holder = callbackHolder;
        this.showError = showError;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (!this.holder.fragment.activity.isFinishing()) {
            this.holder.fragment.handler.post(new PostSuccessRunnable(this));
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (!this.holder.fragment.activity.isFinishing()) {
            this.holder.fragment.handler.post(new PostFailureRunnable(this, th));
        }
    }
}
