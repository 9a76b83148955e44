package jp.quatenex.line.barato.activity.chathistory;

/**
 * Stream quality of the on-air video, in the order of VideoOverlay.qualityKeys.
 */
enum VideoQuality {
    LOW, MEDIUM, HIGH
}
