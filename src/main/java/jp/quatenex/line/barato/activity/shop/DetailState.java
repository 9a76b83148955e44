package jp.quatenex.line.barato.activity.shop;

/**
 * What a shop detail screen shows: the loading progress, the item, the confirmation of a present
 * the user is about to receive, or the load error.
 */
public enum DetailState {
    PROGRESS,
    CONTENT,
    PRESENT_CONFIRM,
    ERROR
}
