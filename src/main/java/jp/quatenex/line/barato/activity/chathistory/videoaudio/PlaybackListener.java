package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/**
 * Hears the playback of a voice or audio message: mediaId names the message, isVoiceMessage
 * tells a recorded voice message from other audio.
 */
public interface PlaybackListener {
    void onBuffering(long mediaId, boolean isVoiceMessage);

    /** The file of the message is on the device and can be played. */
    void onReady(long mediaId, String mediaKey, boolean isVoiceMessage, String localPath, long duration);

    void onPlaying(long mediaId, boolean isVoiceMessage);

    void onStopped(long mediaId, boolean isVoiceMessage);

    void onCompleted(long mediaId, boolean isVoiceMessage);
}
