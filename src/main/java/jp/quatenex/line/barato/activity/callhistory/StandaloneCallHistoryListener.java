package jp.quatenex.line.barato.activity.callhistory;

/**
 * The standalone call history enables its header buttons only while there is history.
 */
final class StandaloneCallHistoryListener implements CallHistoryListener {
    final CallHistoryStandaloneActivity activity;

    StandaloneCallHistoryListener(CallHistoryStandaloneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHistoryLoaded(boolean hasHistory) {
        CallHistoryStandaloneActivity.applyHeaderState(activity, hasHistory);
    }
}
