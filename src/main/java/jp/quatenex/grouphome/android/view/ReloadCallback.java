package jp.quatenex.grouphome.android.view;

/**
 * Asked to load the shown content again.
 */
public interface ReloadCallback {
    void onReloadRequested();
}
