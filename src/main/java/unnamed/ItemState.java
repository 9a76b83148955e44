/*
 * Defines two item states, NORMAL with code 0 and NEW with code 1, and builds a map from code to
 * state when the class loads.
 */
package unnamed;

import android.util.SparseArray;

public enum ItemState {
    NORMAL(0),
    NEW(1);

    private static final SparseArray codeToState;
    public final int code;

    static {
        codeToState = new SparseArray(values().length);
        for (ItemState value : values()) {
            codeToState.put(value.code, value);
        }
    }

    ItemState(int code) {
        this.code = code;
    }
}
