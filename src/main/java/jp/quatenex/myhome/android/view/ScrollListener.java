package jp.quatenex.myhome.android.view;

/** Hears how far a HorizontalListView is scrolled, in pixels from its start. */
public interface ScrollListener {
    void onScroll(int scrollOffset);
}
