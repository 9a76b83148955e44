package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import jp.quatenex.line.barato.obs.FailureReason;

import unnamed.BroadcastHelper;

/**
 * What every screen of the app shares: the common error dialogs (ids 910 to 913), the progress
 * dialog shown while it waits for work, and the receiver that restarts the screen when a FINISH_ACTIVITY broadcast of its
 * category comes.
 */
public final class ActivityContainer {

    public static final int DIALOG_UNKNOWN_ERROR = 910;
    public static final int DIALOG_NOT_CONNECTED = 911;
    public static final int DIALOG_STORAGE_SHORTAGE = 912;
    public static final int DIALOG_STORAGE_UNAVAILABLE = 913;

    /** The message of the waiting dialog ("Loading..."). */
    private static final int LOADING_MESSAGE = 2131167261;

    public final Activity activity;
    private BroadcastReceiver restartReceiver;
    private ProgressDialog progress;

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

    public final void showProgress() {
        showProgressWithMessage(activity.getString(LOADING_MESSAGE));
    }

    /** Shows the waiting dialog, or changes its message when it already shows. */
    public final void showProgressWithMessage(String message) {
        if (progress == null) {
            progress = new ProgressDialog(activity);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
        }
        progress.setMessage(message);
        if (!progress.isShowing() && !activity.isFinishing()) {
            progress.show();
        }
    }

    public final void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /** Shows or hides the screen's content, e.g. while a retry waits. */
    public final void showContent() {
        activity.findViewById(android.R.id.content).setVisibility(android.view.View.VISIBLE);
    }

    public final void hideContent() {
        activity.findViewById(android.R.id.content).setVisibility(android.view.View.INVISIBLE);
    }

    public final void showMessage(String message) {
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    /** A dialog with the message and an OK button, for the screen to show itself. */
    public final Dialog createMessageDialog(String message) {
        return new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).create();
    }

    public final Dialog createMessageDialog(int messageRes) {
        return createMessageDialog(activity.getString(messageRes));
    }

    /** Starts the intent; when no app can handle it, shows errorMessageRes instead. */
    public final void startActivityForResult(Intent intent, int requestCode, int errorMessageRes) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, errorMessageRes, Toast.LENGTH_SHORT).show();
        }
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
        hideProgress();
        if (restartReceiver != null) {
            BroadcastHelper.unregisterReceiver(activity, restartReceiver);
            restartReceiver = null;
        }
    }
}
