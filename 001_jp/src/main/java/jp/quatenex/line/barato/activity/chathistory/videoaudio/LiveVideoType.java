package jp.quatenex.line.barato.activity.chathistory.videoaudio;

// SKELETON
public enum LiveVideoType {
}
