/*
 * Single callback that runs when a background save check has completed.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

public interface FinishCallback {
    void onFinished();
}
