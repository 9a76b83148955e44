package unnamed;

/**
 * Runs after the server refused a sticker because the user does not own its package: the owned
 * sticker state is synced again, so the sticker list stops offering it.
 */
final class SendMessageTask2Runnable implements Runnable {
    final long stickerId;
    final long packageId;

    SendMessageTask2Runnable(long stickerId, long packageId) {
        this.stickerId = stickerId;
        this.packageId = packageId;
    }

    @Override
    public final void run() {
        StickerManager.getInstance().syncStickers(true);
    }
}
