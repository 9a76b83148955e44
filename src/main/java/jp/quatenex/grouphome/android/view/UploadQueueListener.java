package jp.quatenex.grouphome.android.view;

/**
 * Told when the queue of pending album uploads has changed, so the list that shows it refreshes.
 */
public interface UploadQueueListener {
    void onQueueChanged();
}
