package unnamed;

import android.content.DialogInterface;

/**
 * OK on a call controller's notice: the controller drops its dialog.
 */
final class CallDialogListener implements DialogInterface.OnClickListener
{

    final OnAirCallController controller;

    CallDialogListener(OnAirCallController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        controller.dismissDialog();
    }
}
