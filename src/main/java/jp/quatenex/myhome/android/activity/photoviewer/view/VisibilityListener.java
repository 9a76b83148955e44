/*
 * Callback that receives a new visibility as a single boolean.
 */
package jp.quatenex.myhome.android.activity.photoviewer.view;

public interface VisibilityListener {

    void onVisibilityChanged(boolean visible);
}
