package jp.quatenex.line.barato.activity.chathistory.videoaudio;

// SKELETON
public interface AudioRecordListener {
}
