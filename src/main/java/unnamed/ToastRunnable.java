/*
 * Shows the proxy error message on whichever thread runs it, as a short toast or, when useToast is
 * false, as a dialog. Unlike ErrorToaster's direct path, this dialog appears only for an Activity
 * that is not finishing; any other context shows nothing.
 */
package unnamed;


import jp.quatenex.line.barato.common.view.DialogUtil;
import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

final class ToastRunnable
    implements Runnable {
        final boolean useToast;
        final Context context;

        ToastRunnable(boolean useToast, Context context) {
            this.useToast = useToast;
            this.context = context;
        }

        public final void run() {
            if (!useToast) {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    DialogUtil.showDialog(context, 2131166326, null);
                }
            } else {
                Toast.makeText(context, context.getString(2131166326), Toast.LENGTH_SHORT).show();
            }
        }
    }
