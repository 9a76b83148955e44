package jp.quatenex.line.barato.activity.callhistory;

import android.app.Activity;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;

import unnamed.CallHistoryDatabase;

/**
 * Reads the call history off the main thread and shows it; the standalone host hears whether
 * there is any.
 */
final class CallHistoryLoadTask implements Runnable {
    final CallHistoryActivity fragment;

    CallHistoryLoadTask(CallHistoryActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        final List<CallHistoryItem> calls = CallHistoryDatabase.getInstance(activity).getAllCallHistory();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.adapter == null) {
                    return;
                }
                fragment.adapter.setItems(calls);
                if (fragment.listener != null) {
                    fragment.listener.onHistoryLoaded(!calls.isEmpty());
                }
            }
        });
    }
}
