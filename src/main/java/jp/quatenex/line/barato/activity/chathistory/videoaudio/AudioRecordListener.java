package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/**
 * Told about a voice recording: the time so far, the level, and how it ended.
 */
public interface AudioRecordListener {
    void onTick(long elapsed);

    void onVolume(int requested, int progress, int ceiling);

    void onFinish(long elapsed);

    void onCancel(long elapsed);

    void onError(long elapsed);
}
