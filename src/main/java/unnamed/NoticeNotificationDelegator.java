/*
 * Passes a host activity's lifecycle and key events to a NoticePopup created for that activity;
 * each delegator owns exactly one popup.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.quatenex.line.barato.dexinterface.lan.NoticeNotificationActivityDelegator;

final class NoticeNotificationDelegator implements NoticeNotificationActivityDelegator {

    private final NoticePopup notification;

    NoticeNotificationDelegator(Activity activity) {
        this.notification = new NoticePopup(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.notification.onCreate();
    }

    @Override
    public final void onDestroy() {
        this.notification.destroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key code reaches the popup, not the KeyEvent. Its return value tells the
        // activity whether the key was handled.
        return this.notification.onKeyDown(keyCode);
    }

    @Override
    public final void onPause() {
        this.notification.pause();
    }

    @Override
    public final void onResume() {
        this.notification.resume();
    }
}
