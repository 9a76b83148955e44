package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.view.ViewGroup;

/**
 * A main tab page that knows whether the user sees it: isActive holds while the page is resumed
 * and is the tab shown (always, outside MainActivity). Showing the tab reaches the page through
 * onUserVisibilityChanged(true), so it can delay its work until the tab switch is over.
 */
public abstract class MainTabFragment extends BaseMainFragment {

    /** The page's view, made in onCreateView. */
    protected ViewGroup rootView;
    protected boolean isActive;

    @Override
    public void onResume() {
        super.onResume();
        isActive = frontVisible || !(activity instanceof MainActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onFrontVisibilityChanged(boolean visible) {
        isActive = visible && isResumed();
        if (visible) {
            onUserVisibilityChanged(true);
        }
    }

    /** The page became visible; paired is true when that came with a tab switch. */
    public void onUserVisibilityChanged(boolean paired) {
        // Pages with work to do when shown override this.
    }

    /** Starts another screen from this page. */
    public void startActivityGuarded(Intent intent) {
        startActivity(intent);
    }

    /** Starts another screen whose result comes back to this page's onActivityResult. */
    public void startActivityForResultGuarded(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
