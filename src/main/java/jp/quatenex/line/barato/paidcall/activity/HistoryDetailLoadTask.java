/*
 * Loads the call history rows for the given ids in the background and binds them to the detail
 * screen. An empty result closes the screen. Otherwise the first row supplies the header, with its
 * name taken from keyword, and all rows are grouped by day into the adapter.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.os.AsyncTask;

import java.util.ArrayList;

import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;

import unnamed.CallHistoryGrouper;
import unnamed.CollectionUtils;

final class HistoryDetailLoadTask extends AsyncTask<Object, Integer, ArrayList<CallHistoryItem>> {

    HistoryDetailLoadTask(final HistoryDetailActivity activity, final String keyword, final ArrayList ids) {
        super();
        this.activity = activity;
        this.keyword = keyword;
        this.ids = ids;
    }

    @Override
    protected final ArrayList<CallHistoryItem> doInBackground(final Object... params) {
        // Runs off the main thread, so it only queries and leaves all view work to onPostExecute.
        return activity.paidCallManager.getCallHistoryByIds(ids);
    }

    @Override
    protected final void onPostExecute(final ArrayList<CallHistoryItem> result) {
        // Results are discarded when the task was cancelled or the activity is finishing.
        if (!isCancelled() && !activity.isFinishing()) {
            if (CollectionUtils.isEmpty(result)) {
                activity.finish();
            } else {
                activity.historyItem = result.get(0);
                activity.bindName(keyword, activity.historyItem.countryCode, activity.historyItem.phoneNumber);
                activity.bindPhoneNumber(activity.historyItem);

                activity.adapter.setData(CallHistoryGrouper.groupByDay(result));
                // The refresh is posted after setData, so notifyDataSetChanged runs in a later
                // handler turn.
                activity.handler.post(new HistoryDetailRefreshRunnable(this));
            }
        }
    }

    final HistoryDetailActivity activity;
    private String keyword;
    private ArrayList ids;
}
