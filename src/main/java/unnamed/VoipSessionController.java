/*
 * Base class for a call-screen controller that owns the current activity, its application context
 * and a Handler. attach must run first: it records the activity and context, initializes
 * VoipManager2, and on success reports status 0 and calls the subclass hook onSessionReady. The
 * error paths shown all end in showErrorMessage, which finishes the activity, records status 12
 * when there is no activity, or posts an ErrorDialogTask. Confirming that dialog calls
 * finishActivity, which posts FinishActivityTask 100 ms later.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import java.text.DecimalFormat;

public abstract class VoipSessionController {
    public Activity activity;
    public Context appContext;
    /**
     * The no-arg constructor binds this handler to the looper of the thread that builds the
     * controller, so posted tasks run there.
     */
    private Handler handler = new Handler();
    /**
     * Set by ErrorDialogTask and cleared by dismissDialog.
     */
    AlertDialog errorDialog = null;

    public final void attach(Activity activity) {
        this.activity = activity;
        // With no activity, appContext can only come from an earlier attach or updateActivity;
        // without one, an empty message is passed on.
        if (this.activity == null) {
            showErrorMessage(appContext != null ? appContext.getString(StringResourceIds.voip_msg_error) : "");
            return;
        }
        appContext = this.activity.getApplicationContext();
        // A failed initialization shows the generic error instead of reporting status 0.
        if (VoipManager2.getInstance().initialize()) {
            reportCallError(0);
            onSessionReady();
            return;
        }
        showErrorResId(StringResourceIds.voip_msg_error);
    }

    /**
     * Swaps the activity without reinitializing anything; a null activity keeps the previous
     * appContext.
     */
    public void updateActivity(Activity newActivity) {
        this.activity = newActivity;
        if (this.activity != null) {
            appContext = this.activity.getApplicationContext();
        }
    }

    public final void onActivityDestroy(Activity destroying) {
        if (activity != null && destroying.equals(activity) && AppConfig3.debug) {
            new StringBuilder("setOnDestory base[").append(activity).append("] old[").append(destroying).append("]");
        }
    }

    protected abstract void onSessionReady();

    /**
     * The reference is cleared only after a successful dismiss; a failure inside dismiss is
     * swallowed and leaves the reference set.
     */
    public final void dismissDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            try {
                errorDialog.dismiss();
                errorDialog = null;
            }
            catch (Exception e) {
            }
            catch (Error e) {
            }
        }
    }

    /**
     * Records the code as the VoipInfo status, then dispatches it through EventDispatcher when an
     * instance exists.
     */
    public static void reportCallError(int err) {
        VoipInfo.setStatus(err);
        EventDispatcher eventDispatcher = EventDispatcher.getInstance();
        if (eventDispatcher != null) {
            eventDispatcher.dispatch(err);
        }
    }

    protected final void postTask(Runnable task) {
        handler.post(task);
    }
    /**
     * Always waits 100 ms, the same delay finishActivity uses.
     */
    protected final void postTaskDelayed(Runnable task) {
        handler.postDelayed(task, 100);
    }


    /**
     * Calls VoipInfo.markConnected even when there is no activity. With an activity, it clears
     * that activity's EventDispatcher entries, closes the error dialog and posts
     * FinishActivityTask 100 ms later.
     */
    public final void finishActivity() {
        VoipInfo.markConnected();
        if (activity != null) {
            EventDispatcher.getInstance().clearForActivity(activity);
            dismissDialog();
            handler.postDelayed(new FinishActivityTask(this), 100);
        }
    }

    /**
     * The "00" pattern pads the count to two digits, so 5 becomes "05" and 123 stays "123". Push
     * calls pass it as a format argument; other calls append it as "(05)". Any exception finishes
     * the activity instead.
     */
    public final void showErrorWithCount(int resId, int count) {
        try {
            DecimalFormat format = new DecimalFormat("00");
            if (VoipInfo.isPushCall()) {
                String countString = format.format(count);
                showErrorMessage(appContext.getString(resId, new Object[] { countString }));
                return;
            }
            String countString = "(" + format.format(count) + ")";
            showErrorMessage(appContext.getString(resId) + countString);
        }
        catch (Exception e) {
            finishActivity();
        }
    }

    /**
     * The resource string is used as a java.util.Formatter pattern with one argument; a missing
     * context or a bad pattern finishes the activity.
     */
    public final void showFormattedError(int resId, String arg) {
        try {
            showErrorMessage(String.format(appContext.getString(resId), new Object[] { arg }));
        }
        catch (Exception e) {
            finishActivity();
        }
    }
    /**
     * name fills the first slot and the two-digit count fills the second.
     */
    public final void showFormattedErrorWithCount(int resId, String name, int count) {
        try {
            DecimalFormat numberformat = new DecimalFormat("00");
            showErrorMessage(String.format(appContext.getString(resId), new Object[] { name, numberformat.format(count)}));
        }
        catch (Exception e) {
            finishActivity();
        }
    }
    public final void showErrorResId(int resId) {
        showErrorMessage(appContext.getString(resId));
    }
    public final void showErrorMessage(String errorMessage) {
        if (AppConfig3.debug) {
            new StringBuilder("VoipSessionController.finishActivity(").append(errorMessage).append(") : ").append(VoipInfo.isConnected()).append(" , activity = ").append(activity);
        }
        // When VoipInfo reports a connected call, the activity is finished without a dialog. With
        // no activity only status 12 is recorded; otherwise the dialog task is posted so the
        // dialog is built on the handler's thread.
        if (VoipInfo.isConnected()) {
            finishActivity();
        } else if (activity == null) {
            VoipInfo.setStatus(12);
        } else {
            handler.post(new ErrorDialogTask(this, errorMessage));
        }
    }
}
