package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows the voice message hint: the first time long, later times short.
 */
public final class ChatActionHelper {

    private ChatActionHelper() {
    }

    public static void showAction(Activity activity, int action, String text) {
        if (activity.isFinishing() || text == null) {
            return;
        }
        Toast.makeText(activity, text, action == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
