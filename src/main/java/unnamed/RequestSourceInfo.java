package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * The request source id ("ruid") that a writing screen passes on to the server: the one that the
 * intent opening the screen carries, or null when it carries none.
 */
public final class RequestSourceInfo {

    private RequestSourceInfo() {
    }

    public static String create(Activity activity) {
        Intent intent = activity.getIntent();
        return intent != null ? intent.getStringExtra("ruid") : null;
    }
}
