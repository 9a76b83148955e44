package jp.quatenex.line.barato.onair;

import android.content.DialogInterface;

/**
 * OK on "end the on-air call?": the call screen closes, which ends the call.
 */
final class EndCallDialogListener implements DialogInterface.OnClickListener
{

    final OnAirActivity activity;

    EndCallDialogListener(OnAirActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
