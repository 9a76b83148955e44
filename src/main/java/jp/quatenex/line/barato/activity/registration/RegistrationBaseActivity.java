package jp.quatenex.line.barato.activity.registration;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.model.CarrierType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.AlertDialogBuilder;
import unnamed.ServiceException;

/**
 * Base of the registration screens. Each screen works on the saved registration session, stands
 * for one step of it, and hands over to LauncherActivity, which opens the screen of the next step.
 * On resume the screen checks in the background that the saved step is still its own, and
 * restarts the flow when it is not.
 */
public abstract class RegistrationBaseActivity extends CommonBaseActivity
{
    /** The saved registration, loaded when the screen is created. */
    protected RegistrationSession session;

    final Activity activity = this;

    final Context context = this;

    final Handler handler = new Handler();

    protected ProgressDialog progressDialog;

    /** The step this screen stands for; null where it is not a step of the flow. */
    protected RegistrationStep currentStep;

    /** Set while a request runs or the screen is no step of the flow; the step check waits. */
    protected boolean inProgress;

    /** Skips the next step check once. */
    boolean skipNextCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.session = loadSession();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (!this.inProgress)
            BackgroundExecutor.getDefaultExecutor().execute(new RegistrationCheckRunnable(this));
    }

    /** A session that fails to load is replaced by a new one, which is saved at once. */
    static RegistrationSession loadSession()
    {
        try
        {
            return RegistrationSession.load();
        }
        catch (ServiceException e)
        {
            RegistrationSession session = new RegistrationSession();
            session.save();
            return session;
        }
    }

    /** Saves the session at the given step and lets the launcher open that step's screen. */
    protected final void moveToStep(RegistrationStep step)
    {
        this.session.moveToStep(step);
        this.session.save();
        restartFlow();
    }

    /** Returns to the step before this one, or leaves registration when there is none. */
    final void goBack()
    {
        if (!this.session.hasPreviousStep())
        {
            quitRegistration();
            return;
        }
        this.session.moveBack();
        this.session.save();
        restartFlow();
    }

    /** Drops the registration so far and closes the flow. */
    final void quitRegistration()
    {
        startActivity(LauncherActivity.createFinishAllIntent(this));
        finish();
    }

    final void restartFlow()
    {
        startActivity(LauncherActivity.createClearTopIntent(this));
        finish();
    }

    final void showErrorDialog(int id)
    {
        if (!isFinishing())
            showDialog(id);
    }

    final void setHeaderTitle(int resId)
    {
        Header header = (Header) findViewById(R.id.header);
        if (header != null)
            header.setTitle(resId);
        else
            setTitle(resId);
    }

    final void setProgressTitle(int resId)
    {
        setHeaderTitle(resId);
    }

    /** The device's carrier, by name, as the session keeps it (RegistrationSession.setDeviceInfo). */
    final String readDeviceInfo()
    {
        return detectJapanCarrier().name();
    }

    /** The carrier of a Japanese SIM, from its operator code (MCC 440 and 441). */
    final CarrierType detectJapanCarrier()
    {
        String operator = ((TelephonyManager)getSystemService("phone")).getSimOperator();
        if (operator == null || operator.length() < 5)
            return CarrierType.OTHERS;
        if (operator.equals("44010"))
            return CarrierType.DOCOMO;
        if (operator.equals("44020"))
            return CarrierType.SOFTBANK;
        if (operator.equals("44000"))
            return CarrierType.YMOBILE;
        if (operator.startsWith("4405") || operator.startsWith("4407") || operator.equals("44088") || operator.equals("44089"))
            return CarrierType.AU;
        return CarrierType.OTHERS;
    }

    /** The errors that every step can meet, each with a single OK button. */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        int message;
        switch (id)
        {
        case 508:
            message = R.string.registration_dialog_error_not_recieved_auth_sms;
            break;
        case 509:
            message = R.string.registration_dialog_error_verification_failed;
            break;
        case 511:
            message = R.string.registration_dialog_error_invalid_phone_number;
            break;
        case 513:
            message = R.string.registration_dialog_error_session_expired;
            break;
        case 910:
            message = R.string.registration_dialog_error_no_network;
            break;
        case 911:
            message = R.string.registration_dialog_error_invalid_params;
            break;
        case 912:
            message = R.string.registration_dialog_error_server_connection;
            break;
        default:
            return super.onCreateDialog(id);
        }
        return new AlertDialogBuilder(this).setMessage(message).setPositiveButton(R.string.ok, null).create();
    }
}
