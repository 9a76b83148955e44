package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on a report error: the report screen closes.
 */
public final class ActivityDialogListener implements DialogInterface.OnClickListener
{

    final Activity activity;

    public ActivityDialogListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
