package jp.quatenex.linealbum.android.upload;

/**
 * Hands the fetched upload state to the caller's callback on the main thread.
 */
final class GetUploadStateDispatch implements Runnable {

    final GetUploadStateCallback owner;
    final UploadState state;

    GetUploadStateDispatch(GetUploadStateCallback owner, UploadState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        owner.callback.onResult(state);
    }
}
