package jp.quatenex.grouphome.android.view;

/**
 * Asked by a list when it wants to be reloaded from the top or extended by the next page.
 */
public interface ListCallback {
    void onRefreshRequested();

    void onLoadMoreRequested();
}
