package jp.quatenex.line.barato.activity.registration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import jp.quatenex.line.barato.R;

import org.apache.thrift.TException;

import unnamed.AlertDialogBuilder;
import unnamed.ErrorCallback;
import unnamed.ErrorCode;
import unnamed.RegisterDeviceTask;
import unnamed.RegistrationCallback;
import unnamed.ServiceException;

/**
 * Registers this device for the account and stores the profile, then goes on to the sync. The
 * launcher starts it for a result: RESULT_OK tells it the user left the registration here.
 */
public class RegisteringDeviceActivity extends RegistrationBaseActivity
        implements RegistrationCallback, ErrorCallback, DialogInterface.OnClickListener
{
    private boolean startOnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.currentStep = RegistrationStep.REGISTERING_DEVICE;
        setContentView(R.layout.activity_registration_inputprogress);
        setProgressTitle(R.string.registration_activate_account);
        this.startOnStart = savedInstanceState == null;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        if (this.startOnStart)
        {
            this.startOnStart = false;
            registerDevice();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed while the device is registered.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    final void registerDevice()
    {
        this.inProgress = true;
        this.progressDialog = new ProgressDialog(this);
        new RegisterDeviceTask(this.progressDialog, this.session, this, this).execute();
    }

    @Override
    public void onSuccess()
    {
        moveToStep(RegistrationStep.SYNCHRONIZING);
    }

    @Override
    public void onError(Exception e)
    {
        this.inProgress = false;
        if (e instanceof ServiceException)
            showErrorDialog(((ServiceException) e).code == ErrorCode.NOT_AVAILABLE_SESSION ? 513 : 912);
        else if (e instanceof TException)
            showErrorDialog(911);
        else
            showErrorDialog(910);
    }

    /** The retry button of the error dialogs; the other button leaves the registration. */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE)
        {
            registerDevice();
        }
        else
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog = super.onCreateDialog(id);
        if (id == 513 || dialog == null)
            return dialog;
        return new AlertDialogBuilder(this)
                .setMessage(id == 911 ? R.string.registration_dialog_error_invalid_params
                        : id == 912 ? R.string.registration_dialog_error_server_connection
                        : R.string.registration_dialog_error_no_network)
                .setPositiveButton(R.string.registration_sync_dialog_button_retry, this)
                .setNegativeButton(R.string.error_dialog_button_exit, this)
                .setCancelable(false)
                .create();
    }
}
