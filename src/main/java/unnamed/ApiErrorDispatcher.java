package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.myhome.android.view.MaintenanceViews;

/**
 * Sorts a failed home or timeline request into its kind for an ApiErrorCallback, and shows the
 * error toast and dialogs that the callbacks use. Codes follow HTTP's classes: 426 asks for a newer
 * app, 500 to 599 are server faults; the others are the home server's PostErrorCode.
 */
public final class ApiErrorDispatcher {
    static final int UPDATE_REQUIRED = 426;

    private ApiErrorDispatcher() {
    }

    public static void dispatch(Exception e, ApiErrorCallback callback) {
        if (e instanceof TimeRange) {
            callback.onMaintenance((TimeRange) e);
            return;
        }
        if (!(e instanceof ApiException)) {
            callback.onException(e);
            return;
        }
        ApiException result = (ApiException) e;
        if (result.code == UPDATE_REQUIRED) {
            callback.onUpdateRequired(result);
        } else if (ApiErrorException.matches(result.code)) {
            callback.onServerError(result);
        } else {
            switch (PostErrorCode.fromCode(result.code)) {
            case DELETED_POST:
            case BLINDED_POST:
                callback.onPostDeleted(result);
                break;
            case NOTFOUND_LINE_USER:
            case HOME_INACTIVE:
                callback.onPostNotFound(result);
                break;
            case ACCESS_DENIED_EXCEPTION:
            case AUTHORIZAION_FAILED:
                callback.onPermissionDenied(result);
                break;
            case BLOCKED_USER:
                callback.onUserBlocked(result);
                break;
            default:
                callback.onPostError(result);
                break;
            }
        }
    }

    /** The failure's message as a toast; force shows it even while the same text is throttled. */
    public static void showErrorMessage(ThrottledToast toast, Exception e, boolean force) {
        if (toast != null) {
            toast.show(ErrorMessages.getMessage(e), force);
        }
    }

    /** The maintenance period; the listener hears the dialog close with the 503 as its error. */
    public static ActionSheetDialog showMaintenanceDialog(Activity activity, TimeRange timeRange, ErrorResultListener listener) {
        String message = activity.getString(R.string.maintenance_views_retry_error_view_2);
        String range = MaintenanceViews.formatRange(timeRange);
        if (range.length() > 0) {
            message = message + "\n" + range;
        }
        return show(activity, message, new ApiException(timeRange.getMessage(), timeRange.code), listener);
    }

    public static ActionSheetDialog showErrorDialog(Activity activity, ApiException result, ErrorResultListener listener) {
        return show(activity, ErrorMessages.getMessage(result), result, listener);
    }

    public static ActionSheetDialog showErrorDialog(Context context, Exception e, boolean cancelable) {
        ActionSheetDialog dialog = DialogUtil.showMessageDialog(context, ErrorMessages.getMessage(e), null);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    private static ActionSheetDialog show(Activity activity, String message, final ApiException result,
            final ErrorResultListener listener) {
        if (activity.isFinishing()) {
            return null;
        }
        ActionSheetDialog dialog = DialogUtil.showMessageDialog(activity, message, null);
        if (listener != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onDialogDismissed(d, result);
                }
            });
        }
        return dialog;
    }
}
