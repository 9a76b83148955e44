/*
 * Turns failures into user-facing text or dialogs: showErrorDialog and getErrorMessage map an
 * exception type to a DialogUtil dialog or a string resource, showStatusDialog does the same for a
 * FailureReason, and service errors go through getDefinedErrorMessage. Strings come from the
 * application held by ApplicationHolder, so no activity is needed for them. showEndTimeDialog
 * builds its own one-button alert whose message may gain a formatted end time.
 */
package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.obs.FailureReason;
import jp.quatenex.line.barato.obs.net.ResponseCodeException;

import unnamed.AlertDialogBuilder;
import unnamed.ActionSheetDialog;
import unnamed.ConnectionException;
import unnamed.DialogCancelFinisher;
import unnamed.DialogClickFinisher;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.MovieException;
import unnamed.NumberParser;
import unnamed.NotAvailableExternalStorageException;
import unnamed.PaymentException;
import unnamed.ServiceException;
import unnamed.StorageSpaceException;

public final class ErrorDialogs
{
    /**
     * Types are tested in the order written and the first match wins; a null or unmatched
     * throwable gets the default error dialog.
     */
    public static final Dialog showErrorDialog(Context context, Throwable e, OnClickListener onClickListener)
    {
        if (e != null) {
            if (e instanceof ServiceException) {
                return showDefinedErrorDialog(context, (ServiceException) e, onClickListener);
            }
            if (e instanceof PaymentException) {
                // Uses the same string resource that getDefinedErrorMessage falls back to for
                // unknown or missing codes.
                return DialogUtil.createMessageDialog(context, ApplicationHolder.getApplication().getString(2131166350), onClickListener);
            }
            if (e instanceof MovieException) {
                return DialogUtil.createStorageUnavailableDialog(context, onClickListener);
            }
            if (e instanceof ConnectionException) {
                return DialogUtil.createNotConnectedDialog(context, onClickListener);
            }
            if (e instanceof StorageSpaceException) {
                return DialogUtil.createStorageShortageDialog(context, onClickListener);
            }
            if (e instanceof ResponseCodeException) {
                // The same resource id serves EXPIRED_OR_NOTFOUND in showStatusDialog and
                // ResponseCodeException in getErrorMessage, so these cases read alike.
                return DialogUtil.createResMessageDialog(context, 2131166338, onClickListener);
            }
        }
        return DialogUtil.createDefaultErrorDialog(context, onClickListener);
    }

    public static final Dialog showStatusDialog(Context context, FailureReason failureReason, OnClickListener onClickListener)
    {
        // Null gets a separate unknown-error dialog, unlike UNKNOWN and any unlisted reason, which
        // fall through the switch to the default error dialog.
        if (failureReason == null) {
            return jp.quatenex.line.barato.common.view.DialogUtil.createUnknownErrorDialog(context, onClickListener);
        }
        switch (failureReason) {
            case NOT_CONNECTED:
                return DialogUtil.createNotConnectedDialog(context, onClickListener);
            case NOT_AVAILABLE_EXTERNAL_STORAGE:
                return DialogUtil.createStorageUnavailableDialog(context, onClickListener);
            case CAPACITY_SHORTAGE_EXTERNAL_STORAGE:
                return DialogUtil.createStorageShortageDialog(context, onClickListener);
            case EXPIRED_OR_NOTFOUND:
                return DialogUtil.createResMessageDialog(context, 2131166338, onClickListener);
        }
        return DialogUtil.createDefaultErrorDialog(context, onClickListener);
    }

    public static final Dialog showDefinedErrorDialog(Context context, ServiceException e, OnClickListener onClickListener)
    {
        return DialogUtil.createMessageDialog(context, getDefinedErrorMessage(e), onClickListener);
    }

    /**
     * resId is only the fallback, used when e is null or matches none of the listed types; a
     * ServiceException takes its text from getDefinedErrorMessage instead.
     */
    public static final String getErrorMessage(Throwable e, int resId) {
        if (e != null) {
            if (e instanceof ServiceException) {
                return getDefinedErrorMessage((ServiceException) e);
            }
            if (e instanceof MovieException) {
                return ApplicationHolder.getApplication().getString(2131166346);
            }
            if (e instanceof NotAvailableExternalStorageException) {
                // Error type 2 reuses the same string as StorageSpaceException. Any other type reuses
                // the MovieException string.
                if (((NotAvailableExternalStorageException) e).errorType == 2)
                    return ApplicationHolder.getApplication().getString(2131166331);
                return ApplicationHolder.getApplication().getString(2131166346);
            }
            
            if (e instanceof ConnectionException) {
                return ApplicationHolder.getApplication().getString(2131166342);
            }
            if (e instanceof StorageSpaceException) {
                return ApplicationHolder.getApplication().getString(2131166331);
            }
            if (e instanceof ResponseCodeException) {
                return ApplicationHolder.getApplication().getString(2131166338);
            }
        }
        return ApplicationHolder.getApplication().getString(resId);
    }

    public static final String getDefinedErrorMessage(ServiceException serviceException)
    {
        String message;

        // Switching on a null enum would throw, hence this check, whose else branch yields the
        // same generic text as the default case.
        if (serviceException.code != null)
        {
            switch (serviceException.code)
            {
            case NOT_ALLOWED_ADD_CONTACT:
                message = ApplicationHolder.getApplication().getString(2131166332);
                break;

            case EXTERNAL_SERVICE_NOT_AVAILABLE:
                message = ApplicationHolder.getApplication().getString(2131166339);
                break;

            case MESSAGE_DEFINED_ERROR:
                // The exception's own reason field is returned unchanged, with no resource lookup.
                message = serviceException.reason;
                break;

            default:
                message = ApplicationHolder.getApplication().getString(2131166350);
                break;
            }
        }
        else
        {
            message = ApplicationHolder.getApplication().getString(2131166350);
        }

        return message;
    }

    /**
     * Shows an alert for a ServiceException whose message is a fixed string plus, when the
     * exception carries a positive endTime parameter, an extra line showing that time.
     */
    public static void showEndTimeDialog(final Activity activity, ServiceException serviceException)
    {
        StringBuilder message = new StringBuilder(activity.getString(2131167845));

        if (serviceException.parameterMap != null)
        {
            // A missing or unparsable value becomes -1 and so adds no line.
            long endTimestamp = NumberParser.parseLong((String) serviceException.parameterMap.get("endTime"), -1L);

            if (endTimestamp > 0L)
            {
                // The long is read as milliseconds since the epoch and formatted in the default
                // time zone as year.month.day hour:minute with zero-padded fields.
                String dateText = String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM", Long.valueOf(endTimestamp));
                // The date text fills the first argument of a formatted string resource, placed on
                // its own line.
                message.append("\n").append(activity.getString(2131166279, new Object[] {dateText}));
            }
        }

        ActionSheetDialog dialog = new AlertDialogBuilder(activity).setMessage(message.toString())
                .setPositiveButton(2131166292, new DialogClickFinisher(activity)).create();
        // A touch outside will not cancel; a back-press cancel goes to the DialogCancelFinisher
        // and the single button to the DialogClickFinisher.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogCancelFinisher(activity));
        dialog.show();
    }

}
