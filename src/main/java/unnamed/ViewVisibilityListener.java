package unnamed;

/**
 * Receives a view's new visibility after VisibilityToggler actually changes it.
 */
interface ViewVisibilityListener
{

    /**
     * View の表示/非表示状態が変更された時の通知。
     *
     * @param view 変更された View
     * @param visibility 表示状態。
     */
    void onVisibilityChanged(final android.view.View view, final int visibility);
}
