package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on an error that leaves the screen without its content: the screen closes.
 */
public final class ErrorDialogClickListener implements DialogInterface.OnClickListener
{

    final Activity activity;

    public ErrorDialogClickListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
