/*
 * Posted by HistoryDetailLoadTask to tell the detail adapter, reached through the task's activity,
 * that its data changed.
 */
package jp.quatenex.line.barato.paidcall.activity;

final class HistoryDetailRefreshRunnable implements Runnable {

    HistoryDetailRefreshRunnable(final HistoryDetailLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.adapter.notifyDataSetChanged();
    }

    final HistoryDetailLoadTask task;
}
