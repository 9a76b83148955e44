package jp.quatenex.line.barato.activity.registration.au;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.registration.RegistrationBaseActivity;
import jp.quatenex.line.barato.activity.registration.RegistrationStep;

import unnamed.AuUserChecker;
import unnamed.DexLoadException;
import unnamed.AuthorizeListener;
import unnamed.SmartPassUserType;

/**
 * Asks the au market library whether the au user is a smart pass member and stores the answer.
 * In registration (the saved step is CHECKING_AU_SMARTPASS) the flow then goes on to device
 * registration; opened from the settings, the screen returns RESULT_OK.
 */
public class CheckAuUserTypeActivity extends RegistrationBaseActivity implements AuthorizeListener
{
    private static final String TAG = "CheckAuUserTypeActivity";

    /** The market library's own screen (install, update or log in) that a check may ask for. */
    private static final int REQUEST_MARKET = 1;

    /** A known membership is checked again after a day. */
    private static final long CHECK_INTERVAL = 24L * 60 * 60 * 1000;

    private boolean inRegistration;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, CheckAuUserTypeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.inRegistration = this.session.getStep() == RegistrationStep.CHECKING_AU_SMARTPASS;
        this.currentStep = this.inRegistration ? RegistrationStep.CHECKING_AU_SMARTPASS : null;
        // Opened from the settings the screen is no step of the flow, so the step check waits.
        this.inProgress = !this.inRegistration;
        setContentView(R.layout.activity_registration_inputprogress);
        setTitle(R.string.registration_au_smartpass_checking);
        if (savedInstanceState == null)
            startCheck();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The check cannot be left half done in registration.
        return (keyCode == KeyEvent.KEYCODE_BACK && this.inRegistration) || super.onKeyDown(keyCode, event);
    }

    private void startCheck()
    {
        int result;
        try
        {
            result = new AuUserChecker().startAuthorization(this);
        }
        catch (RuntimeException | DexLoadException e)
        {
            // Without the market library there is nothing to ask.
            Log.w(TAG, "au market library not available", e);
            result = -1;
        }
        if (result != 0)
            finishCheck(SmartPassUserType.UNKNOWN);
    }

    @Override
    public void onMemberCheckResult(boolean isMember)
    {
        runOnUiThread(new SmartPassResult(this, isMember ? SmartPassUserType.MEMBER : SmartPassUserType.NON_MEMBER));
    }

    @Override
    public void onAuthorizeResult(int resultCode, Intent intent)
    {
        if (intent != null)
            startActivityForResult(intent, REQUEST_MARKET);
        else
            runOnUiThread(new SmartPassResult(this, SmartPassUserType.UNKNOWN));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MARKET)
        {
            if (resultCode == RESULT_OK)
                startCheck();
            else
                finishCheck(SmartPassUserType.UNKNOWN);
        }
    }

    final void finishCheck(SmartPassUserType type)
    {
        AuUserChecker.setSmartPassUserType(type);
        AuUserChecker.setSmartPassCheckTime(System.currentTimeMillis() + CHECK_INTERVAL);
        if (this.inRegistration)
        {
            moveToStep(RegistrationStep.REGISTERING_DEVICE);
        }
        else
        {
            setResult(RESULT_OK);
            finish();
        }
    }
}
