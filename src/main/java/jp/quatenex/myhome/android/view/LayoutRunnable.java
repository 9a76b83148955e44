package jp.quatenex.myhome.android.view;

/** Lays the horizontal list out again for the next step of a fling. */
final class LayoutRunnable implements Runnable {
    final HorizontalListView listView;

    LayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        listView.requestLayout();
    }
}
