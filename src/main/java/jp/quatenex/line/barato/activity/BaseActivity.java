/*
 * Base for the app's plain activities. Dialog creation and preparation go to an ActivityContainer
 * helper, onCreate runs the launch policy and records the outcome in locked, and back press and
 * stop are reported to the pass-lock manager. Subclasses set passLockCheckEnabled and resumeFlag
 * to choose what the gate is told. The helper is created in the constructor, registered for a
 * finish category in onCreate and released in onDestroy.
 */
package jp.quatenex.line.barato.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.util.ActivityContainer;

import unnamed.ScreenUtils;
import unnamed.ViewUtil;

public abstract class BaseActivity extends CommonBaseActivity
{

    public final Context context = this;
    public final ActivityContainer helper;
    /**
     * True when enforceLaunchPolicy returned false in onCreate; subclasses can read it after
     * super.onCreate to skip their own setup.
     */
    protected boolean locked;
    /**
     * Read only in onCreate, so it must be set before BaseActivity.onCreate runs to have any
     * effect.
     */
    protected boolean passLockCheckEnabled;
    /**
     * Passed to ActivityGate.onActivityResumed on every resume.
     */
    protected boolean resumeFlag;

    public BaseActivity()
    {
        helper = ActivityContainer.create(this);
        passLockCheckEnabled = false;
        resumeFlag = false;
        // onCreate runs the launch policy itself with passLockCheckEnabled, so the common base
        // does not run it a second time.
        lockCheckEnabled = false;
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
        // A false result from the policy means the screen is gated, so locked becomes true and the
        // dialog setup below is skipped.
        locked = !ActivityGate.enforceLaunchPolicy(this, passLockCheckEnabled);
        if (!locked)
            (new ProgressDialog(this)).setMessage(getResources().getText(2131167261));
        // The category is registered whether or not the screen is locked.
        helper.registerCategory("CATEGORY_FINISH_ACTIVITY_CHILD");
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // The helper is released after the framework teardown and must not be used after this.
        helper.release();
    }

    /**
     * The bus that the screen's subscribers register on: the app-wide one, unless a screen keeps
     * its own.
     */
    public com.linecorp.rxeventbus.EventBus getEventBus()
    {
        return ((jp.quatenex.line.barato.LineApplication)getApplication()).getEventBus();
    }

    /**
     * Lets the screen's bitmaps go once it is destroyed.
     */
    protected void releaseResources()
    {
        ViewUtil.releaseView(getWindow().getDecorView());
    }

    public boolean onKeyLongPress(int i, KeyEvent keyevent)
    {
        return super.onKeyLongPress(i, keyevent);
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Each new intent goes to ActivityGate.handleFinishExtra after the framework has delivered
        // it.
        ActivityGate.handleFinishExtra(this, intent);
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
        ActivityGate.onActivityResumed(this, resumeFlag);
    }

    protected void onSaveInstanceState(Bundle bundle)
    {
        // A fixed marker entry is put before the framework saves its state, so the saved Bundle
        // always holds at least one entry.
        bundle.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(bundle);
    }

    protected void onStart()
    {
        super.onStart();
    }

    protected void onStop()
    {
        super.onStop();
        // Reported after the framework stop, so the pass-lock manager sees the activity already
        // stopped.
        PassLockManager.getInstance().onStop(this);
    }
}
