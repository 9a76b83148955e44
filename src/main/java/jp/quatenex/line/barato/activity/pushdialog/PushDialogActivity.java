/*
 * Shows incoming push messages as a dialog activity and holds the static logic that decides
 * whether and how a push appears at all. startPushDialog asks createPushIntent for an intent,
 * which picks this activity, PushDialogSleepActivity, a plain notification or nothing from screen
 * and keyguard state, call state and the push mode settings. Lifecycle methods keep
 * PushDialogState's foreground flag in step with visibility and hand the activity to the shared
 * PushDialogManager on the resume after a create or new intent. The view holder and image factory
 * built in onCreate are released in onDestroy.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.BaseActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;

import unnamed.AppSettings;
import unnamed.BaseImageFactory;
import unnamed.StringUtils;
import unnamed.VoipInfo;

public class PushDialogActivity extends BaseActivity
{
    /**
     * Built when the activity is constructed, so it posts to the main thread's looper; the view
     * holder receives it.
     */
    private final Handler handler = new Handler();
    protected PushDialogManager dialogController;
    /**
     * Set by onCreate and onNewIntent so the next onResume attaches to the manager once; a plain
     * pause and resume does not reattach.
     */
    protected boolean pendingResume = false;
    protected PushDialogViewHolder pushView;
    private BaseImageFactory sleepHelper;

    /**
     * Returns null whenever no dialog should open; some of those paths post a notification as a
     * side effect.
     */
    private static Intent createPushIntent(Context paramContext)
    {
        Intent localIntent = null;
        boolean simpleType = false;
        AppSettings localAppSettings = AppSettings.getInstance();
        LineApplication localLineApplication;
        try
        {
            // With no context, the application itself becomes the intent's context; any other
            // context is kept and only the application is looked up.
            if (paramContext == null)
            {
                localLineApplication = ApplicationHolder.get();
                paramContext = localLineApplication;
            }
            else if ((paramContext instanceof LineApplication))
            {
                localLineApplication = (LineApplication)paramContext;
            }
            else
            {
                localLineApplication = ApplicationHolder.get();
            }
        }
        catch (Throwable localThrowable)
        {
            // no dialog when the application cannot be resolved
            return null;
        }
        if ((localLineApplication == null) || (paramContext == null)) {
            return null;
        }
        // The first branch needs the application to report the screen on and the manager not to
        // report a locked keyguard on a lit screen.
        boolean keyguardShown = (PushDialogManager.isScreenOn()) && (PushDialogManager.isKeyguardLocked());
        if ((localLineApplication.isScreenOn()) && (!keyguardShown))
        {
            if (PushDialogManager.isSleeping()) {
                return null;
            }
            // Screen on but keyguard locked per the application: nothing during a call, otherwise
            // the sleep push mode picks the lock-screen activity.
            if (localLineApplication.isKeyguardLocked())
            {
                if (VoipInfo.isOnCalling()) {
                    return null;
                }
                switch (localAppSettings.getSleepPushMode())
                {
                case NORMAL:
                    localIntent = new Intent(paramContext, PushDialogSleepActivity.class);
                    localIntent.putExtra("sleepActivityFlag", true);
                    break;
                // SIMPLE opens the lock-screen activity only if the manager also sees the screen
                // on; otherwise it falls back to a notification and returns null.
                case SIMPLE:
                    if (PushDialogManager.isScreenOn())
                    {
                        localIntent = new Intent(paramContext, PushDialogSleepActivity.class);
                        localIntent.putExtra("sleepActivityFlag", true);
                        localIntent.putExtra("simpleTypeFlag", true);
                        break;
                    }
                    PushNotifier.getInstance().showNotification(ApplicationHolder.get(), AppSettings.isDetailEnabled());
                    return null;
                default:
                    return null;
                }
            }
            else
            {
                if ((!PushDialogManager.isScreenOn()) && (localLineApplication.isMainProcess())) {
                    return null;
                }
                switch (localAppSettings.getPushMode())
                {
                case NORMAL:
                    localIntent = new Intent(paramContext, PushDialogActivity.class);
                    break;
                // SIMPLE push mode opens no dialog: it posts the notification and, with the screen
                // on, locks the manager.
                case SIMPLE:
                    PushNotifier.getInstance().showNotification(ApplicationHolder.get(), AppSettings.isDetailEnabled());
                    if (PushDialogManager.isScreenOn()) {
                        PushDialogManager.getInstance().lock();
                    }
                    return null;
                default:
                    return null;
                }
            }
        }
        else
        {
            // Screen off or keyguard showing: state is reset only when keyguardShown is false, and
            // any mode besides NORMAL or SIMPLE shows nothing.
            if (!keyguardShown) {
                PushDialogState.reset();
            }
            switch (localAppSettings.getSleepPushMode())
            {
            case NORMAL:
                break;
            case SIMPLE:
                simpleType = true;
                break;
            default:
                return null;
            }
            localIntent = new Intent(paramContext, PushDialogSleepActivity.class);
            // The pending message is carried only when the application reports the screen off, and
            // only if non-empty.
            if (!localLineApplication.isScreenOn())
            {
                String pendingMessage = PushDialogManager.getInstance().getPendingMessage();
                if (StringUtils.isNotEmpty(pendingMessage)) {
                    localIntent.putExtra("onEditMessage", pendingMessage);
                }
            }
            localIntent.putExtra("sleepActivityFlag", true);
            if (simpleType) {
                localIntent.putExtra("simpleTypeFlag", true);
            }
        }
        // Every returned intent gets the detail setting and NEW_TASK, which Android requires when
        // starting an activity from a non-activity context such as the application.
        localIntent.putExtra("detailFlag", AppSettings.isDetailEnabled());
        localIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return localIntent;
    }

    public static boolean startPushDialog(Context paramContext)
    {
        Intent localIntent = createPushIntent(paramContext);
        if (localIntent != null)
        {
            // The foreground flag is set before startActivity; true tells the caller a dialog
            // activity was launched.
            PushDialogState.setForeground();
            paramContext.startActivity(localIntent);
            return true;
        }
        return false;
    }

    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        if (paramInt == KeyEvent.KEYCODE_BACK)
        {
            // If closeDialog(false) returns true the back key is consumed; otherwise the pass-lock
            // check runs, the activity finishes, and the event still goes to super.
            if ((pushView != null) && (pushView.closeDialog(false))) {
                return true;
            }
            PassLockManager.getInstance().checkLockOnBack(this);
            finish();
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    public void onNewIntent(Intent paramIntent)
    {
        // pendingResume makes the following onResume reattach to the manager after the new intent
        // is read and any inner dialog is closed.
        pendingResume = true;
        PushDialogState.setForeground();
        super.onNewIntent(paramIntent);
        PushDialogState.readIntent(paramIntent);
        pushView.closeDialog(false);
    }

    protected void onPause()
    {
        PushDialogState.clearForeground();
        super.onPause();
    }

    protected void onResume()
    {
        PassLockManager.getInstance().checkLock();
        PushDialogState.setForeground();
        super.onResume();
        if (pendingResume)
        {
            pendingResume = false;
            if (dialogController == null) {
                dialogController = PushDialogManager.getInstance();
            }
            dialogController.attachActivity(this);
        }
    }

    public boolean onTrackballEvent(MotionEvent paramMotionEvent)
    {
        // Consumes only trackball move events and reports all others unhandled without calling
        // super.
        return paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE;
    }

    public void onCreate(Bundle paramBundle)
    {
        pendingResume = true;
        super.onCreate(paramBundle);
        View localView = getLayoutInflater().inflate(2130903534, null);
        setContentView(localView);
        PushDialogState.start(getIntent());
        // The image factory must exist before the view holder, which receives it.
        sleepHelper = new BaseImageFactory(this);
        pushView = new PushDialogViewHolder(localView, handler, sleepHelper);
    }

    protected void onDestroy()
    {
        // The view holder, manager link and image factory are each released only if set and their
        // fields nulled before releaseResources runs.
        super.onDestroy();
        if (pushView != null)
        {
            pushView.release();
            pushView = null;
        }
        if (dialogController != null)
        {
            dialogController.detach();
            dialogController = null;
        }
        if (sleepHelper != null)
        {
            sleepHelper.clearAll();
            sleepHelper.pauseLoading();
            sleepHelper = null;
        }
        releaseResources();
    }
}
