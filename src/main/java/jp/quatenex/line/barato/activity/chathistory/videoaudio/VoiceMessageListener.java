package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/**
 * What happens to voice and media messages of the chat list while they are played, saved or shown:
 * each event names the message and whether it was sent by the user.
 */
public interface VoiceMessageListener extends PlaybackListener {

    /** Returns true when a notice about the audio was shown. */
    boolean onAudioToastRequested(long messageId, boolean sentByMe);

    void onVideoToastRequested(long messageId, boolean sentByMe);

    void onVoiceDurationUpdated(String current, String total, long messageId, boolean sentByMe);

    void onVoiceSaved(long messageId, boolean sentByMe);

    void onError(Exception error, long messageId, boolean sentByMe);

    void onErrorDelayed(long messageId, boolean sentByMe, Exception error);

    void onNotifyRequested(long messageId, boolean sentByMe);
}
