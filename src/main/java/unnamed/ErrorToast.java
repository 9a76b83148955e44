/*
 * Runs on the UI thread for a failed share request: closes the ShareCallback's progress dialog,
 * then shows message as a long toast.
 */
package unnamed;

import android.widget.Toast;

final class ErrorToast
    implements Runnable
{

    final String message;
    final ShareCallback callback;

    @Override
    public final void run()
    {
        try
        {
            // dismiss can throw IllegalArgumentException when the dialog's window is gone; it is
            // ignored so that the toast still shows.
            callback.progressDialog.dismiss();
        }
        catch(IllegalArgumentException illegalargumentexception) { }
        Toast.makeText(callback.activity, message, Toast.LENGTH_LONG).show();
    }

    ErrorToast(ShareCallback sharecallback, String s)
    {
        callback = sharecallback;
        message = s;
    }
}
