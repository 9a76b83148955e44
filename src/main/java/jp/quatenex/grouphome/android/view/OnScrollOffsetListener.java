package jp.quatenex.grouphome.android.view;

/** Hears how far the home cover is scrolled away: offsetY of at most maxOffsetY pixels. */
public interface OnScrollOffsetListener {
    void onScroll(int maxOffsetY, int offsetY);
}
