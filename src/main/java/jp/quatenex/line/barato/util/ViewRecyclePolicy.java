package jp.quatenex.line.barato.util;

import android.os.Build;

/**
 * Whether list rows that carry styled content may be reused. Before API 11 the platform does not
 * redraw reused rows with layered content correctly, so each such row gets a new view.
 */
public final class ViewRecyclePolicy {

    private ViewRecyclePolicy() {
    }

    public static boolean isDisabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }
}
