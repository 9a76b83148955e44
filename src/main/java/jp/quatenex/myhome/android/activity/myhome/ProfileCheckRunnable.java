/*
 * Looks up the contact for the home's mid, then hands the result, which may be null, through
 * runOnUiThread to ProfileDialogRunnable, which decides what to open.
 */
package jp.quatenex.myhome.android.activity.myhome;

import unnamed.ContactDao;
import unnamed.Buddy;

final class ProfileCheckRunnable implements Runnable {
    final MyHomeActivity activity;

    ProfileCheckRunnable(MyHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Buddy profile = ContactDao.findByMid(this.activity.state.mid);
        this.activity.runOnUiThread(new ProfileDialogRunnable(this, profile));
    }
}
