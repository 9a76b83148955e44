/*
 * Receives the outcome of the block request sent from ReportConfirmClickListener, through the
 * given handler. On success it hides progress, shows the prepared message as a long toast, sets
 * result code 100 and finishes the activity. On failure it hides progress and shows an error
 * dialog with a DialogClickFinisher for the activity.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;
import android.widget.Toast;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.DialogClickFinisher;
import unnamed.WeakHandlerCallback;

final class ReportResultCallback extends WeakHandlerCallback
{

    ReportResultCallback(ReportSpammerActivity reportActivity, Handler handler, String s)
    {
        super(handler);
        activity = reportActivity;
        message = s;
    }

    @Override
    public final void onSuccess(ReceiveOperation apiresult)
    {
        // Both callbacks return without doing anything once the activity is finishing, so a late
        // result does not touch a closing screen.
        if(activity.isFinishing())
        {
            return;
        } else
        {
            activity.helper.hideProgress();
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            if(!activity.isFinishing())
            {
                activity.setResult(100);
                activity.finish();
            }
            return;
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        if(activity.isFinishing())
        {
            return;
        } else
        {
            activity.helper.hideProgress();
            ErrorDialogs.showErrorDialog(activity, throwable, new DialogClickFinisher(activity));
            return;
        }
    }

    final ReportSpammerActivity activity;
    final String message;
}
