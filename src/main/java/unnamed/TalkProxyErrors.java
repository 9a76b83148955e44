/*
 * Turns a ServiceException whose code is TALK_PROXY_EXCEPTION into user feedback, returning true
 * when the error is of that kind and false for any other throwable. On the main looper a toast or
 * alert is shown at once; from other threads the work is posted as a ProxyToastRunnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class TalkProxyErrors {
    public static boolean showProxyErrorToast(Context ctx, Throwable th, Handler optionalHandlerForNonUiThread, boolean useToast) {
        if (!(th instanceof ServiceException) || ((ServiceException) th).code != ErrorCode.TALK_PROXY_EXCEPTION) {
            return false;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (useToast) {
                Toast.makeText(ctx, ctx.getString(2131166326), Toast.LENGTH_SHORT).show();
            } else if (!(ctx instanceof Activity) || !((Activity) ctx).isFinishing()) {
                DialogHelper.showAlert(ctx, 2131166326, null);
            } else {
                return true;
            }
        } else if (optionalHandlerForNonUiThread == null) {
            // With no handler given, the main looper's handler is used so the UI work runs on the
            // main thread.
            new Handler(Looper.getMainLooper()).post(new ProxyToastRunnable(useToast, ctx));
        } else {
            optionalHandlerForNonUiThread.post(new ProxyToastRunnable(useToast, ctx));
        }
        return true;
    }

    public static boolean showProxyErrorDialog(Activity activity, Throwable th) {
        if (!(th instanceof ServiceException) || ((ServiceException) th).code != ErrorCode.TALK_PROXY_EXCEPTION) {
            return false;
        }
        // Off the main thread or for a finishing activity nothing is shown, yet true is returned.
        if (Looper.getMainLooper() == Looper.myLooper() && !activity.isFinishing()) {
            DialogHelper.showAlert(activity, 2131166327, null);
        }
        return true;
    }
}
