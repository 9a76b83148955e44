package jp.quatenex.line.barato.activity.chathistory;

/**
 * Whether the user is in the middle of attaching media to a chat: from opening the picker or the
 * camera until the media is sent. A call must not start meanwhile, because the camera and the
 * microphone are in use or about to be.
 */
public final class MediaSendManager {

    private static final MediaSendManager instance = new MediaSendManager();

    private boolean picking;

    private boolean capturing;

    private MediaSendManager() {
    }

    public static MediaSendManager getInstance() {
        return instance;
    }

    public synchronized void onPickerStarted() {
        picking = true;
    }

    public synchronized void onCaptureStarted() {
        capturing = true;
    }

    public synchronized void onMediaSent() {
        picking = false;
        capturing = false;
    }

    public synchronized void clearPending() {
        picking = false;
        capturing = false;
    }

    /**
     * True when nothing blocks the given use: the camera (video) is free of a capture and the
     * microphone (audio) of a pick or capture in progress.
     */
    public synchronized boolean checkSendable(final boolean video, final boolean audio, final Object reason) {
        if (video && capturing) {
            return false;
        }
        return !(audio && (picking || capturing));
    }
}
