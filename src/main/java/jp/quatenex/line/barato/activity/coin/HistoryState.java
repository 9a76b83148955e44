/*
 * Screen states for the coin history lists.
 */
package jp.quatenex.line.barato.activity.coin;

/**
 * HistoryLoadCallback sends ordinal() and HistoryHandler maps it back with values(), so both rely
 * on this declaration order.
 */
public enum HistoryState {
    LOADING,
    NOT_YET_CHARGED,
    NOT_YET_USED,
    HISTORY_OF_CHARGE,
    HISTORY_OF_USAGE
}
