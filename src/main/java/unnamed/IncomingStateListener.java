package unnamed;

/**
 * Runs once an incoming free call has been answered to the engine: an incoming video call opens
 * the camera, so the callee sees the preview before accepting (and is offered a voice call if the
 * camera fails).
 */
final class IncomingStateListener implements Runnable {
    final FreeCallController owner;

    IncomingStateListener(FreeCallController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (VoipInfo.isVideoOnly()) {
            owner.openVideo();
        }
    }
}
