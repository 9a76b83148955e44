package unnamed;

import android.content.res.Resources;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Plural strings of the app's resources, for code that has no Context at hand.
 */
public final class QuantityStrings {

    private static volatile Resources resources;

    private QuantityStrings() {
    }

    /** Keeps the application's resources, so later lookups need not fetch them. */
    public static void init() {
        resources = ApplicationHolder.getContext().getResources();
    }

    public static String getQuantityString(int resId, int quantity, Object... formatArgs) {
        Resources res = resources;
        if (res == null) {
            res = ApplicationHolder.getContext().getResources();
        }
        return res.getQuantityString(resId, quantity, formatArgs);
    }
}
