/*
 * Viewer display states; paging and overlay toggling work only in NORMAL.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

public enum ViewState {
    NOT_INITIALIZED,
    LOADING_FAILED,
    NORMAL,
    ABNORMAL;
}
