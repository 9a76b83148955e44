/*
 * Fragment-based counterpart of BaseActivity. Dialogs go through an ActivityContainer helper,
 * onCreate runs the launch policy with passLockEnabled, onResume notifies the gate, and back press
 * and stop are reported to the pass-lock manager. Unlike BaseActivity, the policy result is not
 * stored.
 */
package jp.quatenex.line.barato.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.quatenex.line.barato.common.CommonBaseFragmentActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.util.ActivityContainer;

import unnamed.ScreenUtils;

public abstract class BaseFragmentActivity extends CommonBaseFragmentActivity
{

    public ActivityContainer helper;
    /**
     * Read only in onCreate, so it must be set before this class's onCreate runs.
     */
    protected boolean passLockEnabled;

    public BaseFragmentActivity()
    {
        passLockEnabled = false;
        // onCreate runs the launch policy itself with passLockEnabled, so the common base does
        // not run it a second time.
        lockCheckEnabled = false;
        helper = ActivityContainer.create(this);
    }

    protected final void applyWindowStyle()
    {
        ScreenUtils.recycleViews(getWindow().getDecorView(), 0, 20);
    }

    public void onBackPressed()
    {
        super.onBackPressed();
        PassLockManager.getInstance().onBackPressed(this);
    }

    protected Dialog onCreateDialog(int i)
    {
        return helper.createDialog(i);
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The boolean result is discarded, so there is no locked flag for subclasses to check
        // here.
        ActivityGate.enforceLaunchPolicy(this, passLockEnabled);
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    public boolean onKeyLongPress(int i, KeyEvent keyevent)
    {
        return super.onKeyLongPress(i, keyevent);
    }

    protected void onPause()
    {
        super.onPause();
    }

    protected void onPrepareDialog(int i, Dialog dialog)
    {
        helper.prepareDialog(i, dialog);
    }

    protected void onRestart()
    {
        super.onRestart();
    }

    protected void onResume()
    {
        super.onResume();
        // Always passes false, where BaseActivity passes its resumeFlag field.
        ActivityGate.onActivityResumed(this, false);
    }

    protected void onStart()
    {
        super.onStart();
    }

    protected void onStop()
    {
        super.onStop();
        PassLockManager.getInstance().onStop(this);
    }
}
