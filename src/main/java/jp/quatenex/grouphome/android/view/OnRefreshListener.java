package jp.quatenex.grouphome.android.view;

/** Hears the user pull the home list down far enough to refresh it. */
public interface OnRefreshListener {
    void onRefresh();
}
