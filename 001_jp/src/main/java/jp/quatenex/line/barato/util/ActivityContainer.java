package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import jp.quatenex.line.barato.obs.FailureReason;

import unnamed.BroadcastHelper;

/**
 * What every screen of the app shares: the common error dialogs (ids 910 to 913), the progress
 * dialog, and the receiver that restarts the screen when a FINISH_ACTIVITY broadcast of its
 * category comes.
 */
public final class ActivityContainer {

    public static final int DIALOG_UNKNOWN_ERROR = 910;
    public static final int DIALOG_NOT_CONNECTED = 911;
    public static final int DIALOG_STORAGE_SHORTAGE = 912;
    public static final int DIALOG_STORAGE_UNAVAILABLE = 913;

    public final Activity activity;
    private BroadcastReceiver restartReceiver;

    private ActivityContainer(Activity activity) {
        this.activity = activity;
    }

    public static ActivityContainer create(Activity activity) {
        return new ActivityContainer(activity);
    }

    public static ActivityContainer of(Activity activity) {
        return new ActivityContainer(activity);
    }

    public final ProgressDialog createProgressDialog(int messageRes) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getText(messageRes));
        dialog.setIndeterminate(true);
        return dialog;
    }

    /** The shared dialog with this id, or null for an id the screen makes itself. */
    public final Dialog createDialog(int id) {
        switch (id) {
            case DIALOG_UNKNOWN_ERROR:
                return ErrorDialogs.showStatusDialog(activity, FailureReason.UNKNOWN, null);
            case DIALOG_NOT_CONNECTED:
                return ErrorDialogs.showStatusDialog(activity, FailureReason.NOT_CONNECTED, null);
            case DIALOG_STORAGE_SHORTAGE:
                return ErrorDialogs.showStatusDialog(activity, FailureReason.CAPACITY_SHORTAGE_EXTERNAL_STORAGE, null);
            case DIALOG_STORAGE_UNAVAILABLE:
                return ErrorDialogs.showStatusDialog(activity, FailureReason.NOT_AVAILABLE_EXTERNAL_STORAGE, null);
            default:
                return null;
        }
    }

    /** A shared dialog shown again keeps its message; only a progress dialog is reset. */
    public final void prepareDialog(int id, Dialog dialog) {
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setProgress(0);
        }
    }

    /** Restarts the screen on a FINISH_ACTIVITY broadcast of this category. */
    public final void registerCategory(String category) {
        release();
        IntentFilter filter = new IntentFilter("jp.quatenex.line.barato.common.FINISH_ACTIVITY");
        filter.addCategory(category);
        restartReceiver = new RestartActivityReceiver(this);
        BroadcastHelper.registerReceiver(activity, restartReceiver, filter);
    }

    public final void release() {
        if (restartReceiver != null) {
            BroadcastHelper.unregisterReceiver(activity, restartReceiver);
            restartReceiver = null;
        }
    }
}
