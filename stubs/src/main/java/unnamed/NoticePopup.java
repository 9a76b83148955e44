// Stand-in for the vendor's notice SDK (not published): the popup that shows a new notice. There
// is no notice server, so there is never a notice to show and the popup's activity closes at once.
package unnamed;

import android.app.Activity;

public final class NoticePopup {

    private final Activity activity;

    public NoticePopup(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        activity.finish();
    }

    /** Nothing is shown, so nothing runs while the popup is in front. */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    /** No key is taken: the host handles it. */
    public boolean onKeyDown(int keyCode) {
        return false;
    }
}
