/*
 * Reports a ServiceException whose code is TALK_PROXY_EXCEPTION to the user, and returns true only
 * for that case so callers can handle every other throwable themselves. On the main thread the
 * toast or dialog is shown directly. On any other thread the work is posted as a ToastRunnable to
 * the given Handler, or to a new one on the main looper.
 */
package unnamed;


import jp.quatenex.line.barato.common.view.DialogUtil;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ErrorToaster {

    public static boolean showProxyError(Context context, Throwable throwable, Handler handler, boolean showToast) {
        if ((throwable instanceof ServiceException) &&
                ((ServiceException)throwable).code == ErrorCode.TALK_PROXY_EXCEPTION) {
            if (showToast) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Toast.makeText(context, context.getString(2131166326), Toast.LENGTH_SHORT).show();
                } else {
                    // A null handler gets a new Handler bound to the main looper, so the toast
                    // still runs on the UI thread.
                    Handler actualHandler = (handler == null) ? new Handler(Looper.getMainLooper()) : handler;
                    actualHandler.post(new ToastRunnable(true, context));
                }
            } else {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    // A context that is not an Activity always gets the dialog; a finishing
                    // Activity gets nothing.
                    if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                        DialogUtil.showDialog(context, 2131166326, null);
                    }
                } else {
                    Handler actualHandler = (handler == null) ? new Handler(Looper.getMainLooper()) : handler;
                    actualHandler.post(new ToastRunnable(false, context));
                }
            }
            return true;
        }
        return false;
    }

    public static boolean showProxyErrorInActivity(Activity activity, Throwable throwable) {
        if ((throwable instanceof ServiceException) &&
                ((ServiceException)throwable).code == ErrorCode.TALK_PROXY_EXCEPTION) {
            // Off the main thread nothing is shown here, yet the method still returns true.
            if ((Looper.getMainLooper() == Looper.myLooper()) &&
                    !activity.isFinishing()) {
                DialogUtil.showDialog(activity, 2131166327, null);
            }
            return true;
        }
        return false;
    }

}
