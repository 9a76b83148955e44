package unnamed;

/** Result of MediaDownloadRequest's content receipt. */
final class MediaDownloadCallback implements ResultCallback5 {

    final MediaDownloadRequest owner;

    MediaDownloadCallback(MediaDownloadRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        if (owner.markOpened) {
            // Runs on this thread, so the message is opened before the caller hears of success.
            DestructionManager.getInstance().loadChatNow(owner.messageId);
        }
        owner.finish();
    }

    @Override
    public final void onError(Throwable t) {
        owner.onError(t);
    }
}
