package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import unnamed.DexLoadException;

/**
 * Plays a voice message once its file is there: as soon as the file can be read, or when the
 * download has finished, whichever comes first. A failure stops the player and tells the listener.
 */
final class LoadCallback extends PlaybackCallback {
    final VoicePlayer player;
    private boolean started;

    LoadCallback(VoicePlayer player) {
        this.player = player;
    }

    @Override
    protected final void onFileReady(String path) {
        start(path);
    }

    @Override
    protected final void onComplete(String path) {
        start(path);
    }

    /** The voice message plays only once its file is there, so no progress is shown. */
    @Override
    public final void onProgress(long transferred, long total) {
    }

    @Override
    protected final void onError(Exception error) {
        if (isCancelled()) {
            return;
        }
        player.stop();
    }

    private synchronized void start(String path) {
        if (started || isCancelled()) {
            return;
        }
        started = true;
        try {
            player.playLocalFile(path, "");
        } catch (DexLoadException e) {
            player.stop();
        }
    }
}
