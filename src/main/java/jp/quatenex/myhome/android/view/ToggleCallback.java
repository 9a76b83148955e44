package jp.quatenex.myhome.android.view;

/** Asked by a list's footer row to load the next page, or to retry a page that failed. */
public interface ToggleCallback {
    void onLoadMore();
}
