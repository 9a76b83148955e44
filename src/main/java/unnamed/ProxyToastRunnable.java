package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import jp.quatenex.line.barato.common.view.DialogUtil;

/**
 * Tells the user, on the main thread, that the talk proxy refused the request: as a toast, or as
 * an alert when the screen is still open.
 */
final class ProxyToastRunnable implements Runnable
{

    /** The proxy error message. */
    private static final int MESSAGE = 2131166326;

    final boolean useToast;
    final Context context;

    ProxyToastRunnable(boolean useToast, Context context)
    {
        this.useToast = useToast;
        this.context = context;
    }

    @Override
    public void run()
    {
        if (useToast)
        {
            Toast.makeText(context, context.getString(MESSAGE), Toast.LENGTH_SHORT).show();
        } else if (!(context instanceof Activity) || !((Activity) context).isFinishing())
        {
            DialogUtil.showAlert(context, MESSAGE, null);
        }
    }
}
