package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/**
 * Ties a screen's root layout to its visibility: when the screen shows, the layout is measured
 * again; when it goes away, no child keeps the focus and the keyboard closes.
 */
public final class ViewHelper {

    private final RelativeLayout root;

    public ViewHelper(RelativeLayout root) {
        this.root = root;
    }

    public final void attach() {
        root.requestLayout();
    }

    public final void detach() {
        InputMethodManager imm = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
        root.clearFocus();
    }
}
