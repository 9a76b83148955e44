package unnamed;

/**
 * Runs once an outgoing free call has been placed with the engine: a video call opens the camera,
 * so the caller sees the preview while it rings.
 */
final class CallStateListener implements Runnable {
    final FreeCallController owner;

    CallStateListener(FreeCallController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (VoipInfo.isSpecialVideo()) {
            owner.openVideo();
        }
    }
}
