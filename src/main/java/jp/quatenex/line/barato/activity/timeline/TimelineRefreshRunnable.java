package jp.quatenex.line.barato.activity.timeline;

/** The refresh the timeline tab runs a moment after it is switched to. */
final class TimelineRefreshRunnable implements Runnable {
    final TimelineFragment fragment;

    TimelineRefreshRunnable(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshTimeline();
    }
}
