package unnamed;

import android.view.View;

/**
 * Marks a call button with the kind of call it starts, so the views that handle it (and
 * accessibility) can tell a free call from a paid one.
 */
public final class CallButtonHelper {
    private static final CallButtonHelper instance = new CallButtonHelper();

    public static CallButtonHelper getInstance() {
        return instance;
    }

    public void setup(View button, int callButtonType) {
        button.setTag(Integer.valueOf(callButtonType));
        button.setEnabled(true);
    }
}
