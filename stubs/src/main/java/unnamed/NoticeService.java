// Stand-in for the vendor's notice SDK (not published): there is no notice server, so a fetch
// reports that nothing could be loaded and no screen has events; the board opens the activity
// class that the configuration names, for the board key.
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class NoticeService {

    private static AppLinkCallback appLinkCallback;

    private NoticeService() {
    }

    public static void init(Context context) {
        NoticeConfig.setContext(context);
    }

    public static void setAppLinkCallback(AppLinkCallback callback) {
        appLinkCallback = callback;
    }

    /** Fetches the notices (when fetch is set) and shows the new ones; no server answers. */
    public static void showNotices(boolean fetch, ResultCallback7 listener) {
        loadNotices(fetch, listener);
    }

    public static void loadNotices(boolean fetch, ResultCallback7 listener) {
        if (listener != null) {
            listener.onResult(false, null);
        }
    }

    public static void showBoard(String boardKey) {
        Context context = NoticeConfig.context();
        Class activityClass = NoticeConfig.activityClass();
        if (context != null && activityClass != null) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra("boardKey", boardKey);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The layer events of a screen; none are known without a notice server. */
    public static List getEvents(String screen) {
        return new ArrayList();
    }
}
