/*
 * Reports the end of a task on SuggestAccountSettingActivity. Completion shows a saved toast, sets
 * RESULT_OK and finishes the activity, while errors open a dialog id chosen by exception type and
 * service code. The success, start and progress hooks are empty, so onComplete and onError carry
 * all the behaviour. Both return early when the activity is null.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.Activity;
import android.widget.Toast;

import jp.quatenex.line.barato.R;
import unnamed.ServiceException;
import unnamed.TransportException;

final class SuggestAccountSettingCallback extends ActivityTaskCallback<SuggestAccountSettingActivity, String>
{
    public SuggestAccountSettingCallback(SuggestAccountSettingActivity activity)
    {
        super(activity);
    }
    
    @Override
    protected final void onSuccess(String result) { }
    
    @Override
    protected final void onStart() { }
    
    @Override
    protected final void onProgress() { }

    @Override
    protected final void onComplete()
    {
        SuggestAccountSettingActivity activity = (SuggestAccountSettingActivity) getActivity();
        
        if (activity == null)
            return;
        
        Toast.makeText(activity, R.string.dialog_unnamed_msg_saved, Toast.LENGTH_LONG).show();
        // Setting the result before finish lets the starting activity receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
    
    @Override
    protected final void onError(Throwable e)
    {
        SuggestAccountSettingActivity activity = (SuggestAccountSettingActivity) getActivity();
        if (activity == null)
            return;
        
        // The routing runs as follows. A ServiceException with a code goes through the switch, and
        // one with a null code opens 607. A TransportException opens 911, and any other throwable
        // opens 910. Each id is passed to showDialog as given.
        if (e instanceof ServiceException)
        {
            ServiceException se = (ServiceException) e;
            if (se.code != null)
            {
                switch (se.code)
                {
                    case INVALID_IDENTITY_CREDENTIAL:
                        activity.showDialog(604);
                        break;
                        
                    case EXCESSIVE_ACCESS:
                        activity.showDialog(605);
                        break;

                    case NOT_AVAILABLE_IDENTITY_IDENTIFIER:
                        activity.showDialog(616);
                        break;
                        
                    case INVALID_PASSWORD_FORMAT:
                        // Password format errors do not use showDialog. They use the shared
                        // password dialog, built from activity.context.
                        MultideviceDialogs.createPasswordErrorDialog(activity.context, se); 
                        break;
                        
                    default:
                        activity.showDialog(606);
                        break;
                }
            }
            else
                activity.showDialog(607);
        }
        else if (e instanceof TransportException)
        {
            activity.showDialog(911);
        }
        else
        {
            activity.showDialog(910);
        }
    }
}
