package jp.quatenex.line.barato.activity.chathistory.videoaudio;

/**
 * LOCAL and CHANGED_LOCAL both mean localPath is shared as a file URI. STREAMING shares no URI.
 */
enum SourceType {
    STREAMING,
    CHANGED_LOCAL,
    LOCAL;
}
