package jp.quatenex.line.barato.activity.callhistory;

/**
 * The screen that hosts the call history outside the main tabs, told whether there is any history
 * to act on.
 */
interface CallHistoryListener {
    void onHistoryLoaded(boolean hasHistory);
}
