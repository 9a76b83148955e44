/*
 * Serves binder calls on the service side by passing each one to the AccessManager service,
 * ThemeManager or PassLockManager. The four lifecycle methods check whether they are running on
 * the main thread. Binder calls usually arrive on a binder pool thread, so in that case they post
 * a Runnable to the main looper and return before the work is done; a main-thread caller runs the
 * work inline. prepare and activate both end in onStart, and release and deactivate both end in
 * onStop.
 */
package jp.quatenex.line.barato.common.access.remote;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.theme.ThemeManager;

public final class LineRemoteAccessImpl extends LineRemoteAccessStub {

    @Override
    public final String getThemeName() {
        return ThemeManager.getInstance().getPackageName();
    }

    @Override
    public final Intent resolveIntent(String action, String type) {
        return AccessManager.getService().createProfileIntent(action);
    }

    // State changes are always applied on the main thread
    @Override
    public final void prepare() {
        // Comparing thread ids works from any thread, including binder threads that have no
        // looper. When the work is posted, the transaction returns to the caller before onStart
        // has run.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            new Handler(Looper.getMainLooper()).post(new PrepareRunnable(this));
        }
        else {
            AccessManager.getService().onStart();
        }
    }

    @Override
    public final void release() {
        // This is the same dispatch as prepare, but it ends in onStop, through ReleaseRunnable
        // when the call is off the main thread.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            new Handler(Looper.getMainLooper()).post(new ReleaseRunnable(this));
        }
        else {
            AccessManager.getService().onStop();
        }
    }

    @Override
    public final void activate() {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            new Handler(Looper.getMainLooper()).post(new ActivateRunnable(this));
        }
        else {
            AccessManager.getService().onStart();
        }
    }

    @Override
    public final void deactivate() {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            new Handler(Looper.getMainLooper()).post(new DeactivateRunnable(this));
        }
        else {
            AccessManager.getService().onStop();
        }
    }

    @Override
    public final List findContacts(List ids) {
        return AccessManager.getService().getContactDtos(ids);
    }

    @Override
    public final String lookupValue(String uri) {
        return AccessManager.getService().getNormalizedDisplayName(uri);
    }
   
    @Override
    public final List queryList(String qry) {
        return AccessManager.getService().searchContacts(qry);
    }

    @Override
    public final void clearEntry(String mid) {
        AccessManager.getService().syncContact(mid);
    }

    @Override
    public final void reset() {
        // reset clears the pass lock through the access service, while isLocked reads
        // PassLockManager directly.
        AccessManager.getService().clearPassLock();
    }

    @Override
    public final boolean isLocked() {
        return PassLockManager.getInstance().isEnabled();
    }
}
