package jp.quatenex.line.barato.activity.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;

import unnamed.SnsPlatform;

/**
 * Tells the user, during registration, that the account cannot simply be set up on this phone,
 * and lets them decide how to go on:
 * - the security center could not verify the account: it goes back to the phone number input;
 * - the account is in use on another device: continuing moves it here (age check or device
 *   registration next);
 * - no account is linked to the SNS login: continuing creates a new account (profile input);
 * - the phone number belongs to an account linked to an SNS: log in with it (account input), or
 *   continue to verify the number;
 * - the phone number belongs to an account: continuing verifies the number.
 * Cancel returns to the screen that opened this one.
 */
public class RegistrationSnsExceptionActivity extends StartVerificationBaseActivity
    implements View.OnClickListener
{
    static final String EXTRA_MODE = "registration.sns_exception.mode";
    static final String EXTRA_SNS = "registration.sns_exception.sns";

    static final int MODE_SMS_REQUIRED = 0;
    static final int MODE_ANOTHER_DEVICE = 1;
    static final int MODE_SNS_NOT_REGISTERED = 2;
    static final int MODE_SNS_ACCOUNT = 3;
    static final int MODE_PHONE_ACCOUNT = 4;

    int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_sns_exception);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SMS_REQUIRED);
        TextView message = (TextView) findViewById(R.id.registration_sns_exception_message);
        switch (mode)
        {
            case MODE_ANOTHER_DEVICE:
                message.setText(R.string.registration_exception_another_device);
                break;
            case MODE_SNS_NOT_REGISTERED:
                message.setText(getString(R.string.registration_exception_sns_not_registered, getIntent().getStringExtra(EXTRA_SNS)));
                break;
            case MODE_SNS_ACCOUNT:
                message.setText(R.string.registration_exception_sns_account);
                findViewById(R.id.registration_sns_exception_login).setVisibility(View.VISIBLE);
                break;
            case MODE_PHONE_ACCOUNT:
                message.setText(R.string.registration_exception_phone_account);
                break;
            default:
                message.setText(R.string.registration_exception_sms_required);
                break;
        }
        findViewById(R.id.registration_sns_exception_continue).setOnClickListener(this);
        findViewById(R.id.registration_sns_exception_login).setOnClickListener(this);
        findViewById(R.id.registration_sns_exception_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.registration_sns_exception_cancel)
        {
            finish();
        }
        else if (id == R.id.registration_sns_exception_login)
        {
            moveToStep(RegistrationStep.INPUTTING_ACCOUNT);
        }
        else if (id == R.id.registration_sns_exception_continue)
        {
            proceed();
        }
    }

    private void proceed()
    {
        switch (mode)
        {
            case MODE_ANOTHER_DEVICE:
                moveToStep(session.isJapanOptedIn() ? RegistrationStep.CHECKING_AGE : RegistrationStep.REGISTERING_DEVICE);
                break;
            case MODE_SNS_NOT_REGISTERED:
                moveToStep(RegistrationStep.INPUTTING_PROFILE);
                break;
            case MODE_SNS_ACCOUNT:
            case MODE_PHONE_ACCOUNT:
                if (session.hasAgreedToTerms())
                    startPhoneVerification();
                else
                    moveToStep(RegistrationStep.SHOWING_AGREEMENT);
                break;
            default:
                moveToStep(RegistrationStep.INPUTTING_PHONE_NUMBER);
                break;
        }
    }

    private static Intent createIntent(Context context, int mode)
    {
        return new Intent(context, RegistrationSnsExceptionActivity.class).putExtra(EXTRA_MODE, mode);
    }

    /** The security center could not verify the account without SMS. */
    public static Intent createIntent(Context context)
    {
        return createIntent(context, MODE_SMS_REQUIRED);
    }

    public static Intent createAnotherDeviceIntent(Context context)
    {
        return createIntent(context, MODE_ANOTHER_DEVICE);
    }

    public static Intent createSnsNotRegisteredIntent(Context context, SnsPlatform platform)
    {
        return createIntent(context, MODE_SNS_NOT_REGISTERED).putExtra(EXTRA_SNS, platform != null ? platform.name() : "");
    }

    public static Intent createSnsAccountIntent(Context context)
    {
        return createIntent(context, MODE_SNS_ACCOUNT);
    }

    public static Intent createPhoneAccountIntent(Context context)
    {
        return createIntent(context, MODE_PHONE_ACCOUNT);
    }
}
