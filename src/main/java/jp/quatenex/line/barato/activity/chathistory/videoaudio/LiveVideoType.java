package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/** A live broadcast, or the recording of one. */
public enum LiveVideoType {
    LIVE, LIVE_RECORDED
}
