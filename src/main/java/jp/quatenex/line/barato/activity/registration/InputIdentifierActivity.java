/*
 * Lets a user sign in with an existing account during registration, either with an id and password
 * or through RegistrationSnsSelector when the server config enables SNS login outside the China
 * region. onCreate settles the country code and device info in the session, then wires up the two
 * input views and the buttons. The login button validates the fields locally and picks
 * IdentityProvider.NAVER_KR for a plain id or LINE for an e-mail address before it starts
 * VerifyIdentityCredentialWithResultTask. credentialType remembers that choice so handleLoginError
 * can choose its messages, and onCreateDialog builds the dialogs from numeric ids. A
 * forgotten-password round trip under request code 60000 can fill in the id and start
 * CountryRegistrationTask for a returned e-mail address.
 */
package jp.quatenex.line.barato.activity.registration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.Locale;
import java.util.regex.Pattern;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.customview.RegistrationButtonBinder;
import jp.quatenex.line.barato.customview.RegistrationSnsSelector;
import jp.quatenex.line.barato.customview.RegistrationTextView;
import jp.quatenex.line.barato.customview.RequiredInputChecker;
import jp.quatenex.line.barato.util.ClientInfo;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsTracker;
import unnamed.CountryRegistrationTask;
import unnamed.RegistrationParams;
import unnamed.ErrorCode;
import unnamed.IdentityProvider;
import unnamed.VerifyIdentityCredentialWithResultTask;
import unnamed.ServiceConfigManager;
import unnamed.ServiceException;
import unnamed.SnsFeature;
import unnamed.StringUtils;
import unnamed.WebViewFragment;
import unnamed.SoftKeyboardDetector;
import org.apache.thrift.TException;

public class InputIdentifierActivity extends RegistrationBaseActivity
implements View.OnClickListener
{
    /**
     * Plain id: 3 to 16 ASCII letters, digits or underscores; it has no @, so an e-mail address
     * never matches it.
     */
    private final Pattern idPattern = Pattern.compile("[a-zA-Z0-9_]{3,16}");

    /**
     * Applied to the password when the id is a plain id: any 1 to 16 characters other than line
     * terminators.
     */
    private final Pattern naverIdPattern = Pattern.compile("(.){1,16}");

    /**
     * E-mail check: a local part, then @, then a domain of at least two characters from letters,
     * digits, dot, underscore and hyphen; inside the local-part brackets, +-/ forms a range, so
     * comma, hyphen, dot and slash are admitted as well.
     */
    private final Pattern emailPattern = Pattern.compile("^([a-zA-Z0-9!#$%&'*+-/=?^_`{|}~])+([a-zA-Z0-9\\.!#$%&'*+-/=?^_`{|}~])*@([a-zA-Z0-9_-])+([a-zA-Z0-9\\._-])+$");

    /**
     * Password for an e-mail login: 6 to 20 ASCII letters, digits or listed symbols over the whole
     * string; the bounds match the 6 and 20 formatted into dialog 609.
     */
    private final Pattern passwordPattern = Pattern.compile("([a-zA-Z0-9'/~`!@#$%^&*()_\\-+={}\\[\\]|;:\"<>,.?\\\\]){6,20}");

    RegistrationTextView idView;

    RegistrationTextView passwordView;

    Button noAccountButton;

    /**
     * Provider picked by the last login attempt; handleLoginError reads it to choose dialog 601
     * over 604 or 606.
     */
    IdentityProvider credentialType;

    private SoftKeyboardDetector windowHelper;

    private RegistrationSnsSelector snsSelector;

    /**
     * Shared callback for each CountryRegistrationTask started after the password help screen
     * returns.
     */
    private final IdentifierCallbackAdapter emailCheckCallback = new IdentifierCallbackAdapter(this);

    EditText idEdit;
    EditText passwordEdit;
    View snsLayout;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        currentStep = RegistrationStep.INPUTTING_ACCOUNT;
        setContentView(2130903567);
        setHeaderTitle(2131167475);
        TelephonyManager localTelephonyManager = (TelephonyManager)getSystemService("phone");
        String countryCode;
        if (localTelephonyManager != null)
            countryCode = localTelephonyManager.getSimCountryIso();
        else
            countryCode = null;
        // Fall back to the stored country, then to the device locale.
        if (StringUtils.isEmpty(countryCode))
        {
            if (StringUtils.isNotEmpty(session.getCountryCode()))
                countryCode = session.getCountryCode();
            else
                countryCode = Locale.getDefault().getCountry();
        }
        // Upper-casing with Locale.US keeps the code from changing under locale-specific case
        // rules such as the Turkish dotted i.
        session.setCountryCode(countryCode.toUpperCase(Locale.US));
        session.setDeviceInfo(readDeviceInfo());
        session.save();
        // Both fields share one input checker, and RegistrationButtonBinder ties the login button to
        // them.
        RequiredInputChecker localInputChecker = new RequiredInputChecker();
        idView = ((RegistrationTextView)findViewById(R.id.account_login_id_rtv));
        idView.setOnInflateListener(new IdentifierInputFilterInitListener(this));
        idView.setInputChecker(localInputChecker);
        passwordView = ((RegistrationTextView)findViewById(R.id.account_login_pw_rtv));
        passwordView.setOnInflateListener(new PasswordInflateListener(this));
        passwordView.setInputChecker(localInputChecker);
        findViewById(R.id.account_login_forgot_password_button).setOnClickListener(this);
        loginButton = ((Button)findViewById(R.id.account_login_without_pw_button));
        loginButton.setOnClickListener(this);
        noAccountButton = ((Button)findViewById(R.id.account_login_no_id_button));
        noAccountButton.setOnClickListener(this);
        RegistrationButtonBinder.bind(loginButton, idView, passwordView);
        // SNS login is set up only when the config enables it and the session is not in the China
        // region; otherwise snsSelector stays null, and onActivityResult and onDestroy skip it.
        if ((ServiceConfigManager.getInstance().getConfig().isEnabled(SnsFeature.SNS_LOGIN)) && (!session.isChinaRegion()))
        {
            snsLayout = findViewById(R.id.account_login_sns_layout);
            snsSelector = ((RegistrationSnsSelector)findViewById(R.id.account_login_sns_selector));
            if (snsSelector != null)
                snsSelector.setInit(this, session, new IdentifierSnsLoginListener(this));
        }
        windowHelper = new SoftKeyboardDetector(this, getWindow());
        windowHelper.setStateListener(new IdentifierVisibilityListener(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AnalyticsTracker.getTracker().trackScreen("login_userlogin");
    }

    @Override
    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // 60000 is the FindPasswordActivity request; any other code goes to the SNS selector when
        // it exists.
        if (paramInt1 == 60000)
        {
            if (paramInt2 == -1)
            {
                // The helper screen either asks for the web password inquiry page, opened with the
                // app language, or returns an e-mail address.
                if (paramIntent.getBooleanExtra("go-to-find-naver-password", false))
                {
                    startActivity(WebViewFragment.createIntent(this, Uri.parse("https://id-service.example/mobile/user/global/pwInquiry.nhn?lang=" + ClientInfo.getLanguage()), -1, true));
                }
                else
                {
                    String str = paramIntent.getStringExtra("email-address");
                    if (idEdit != null)
                        idEdit.setText(str);
                    // Only a well-formed address starts the check, as a LINE identity; an empty or
                    // malformed one shows dialog 601 instead.
                    if ((StringUtils.isNotEmpty(str)) && (emailPattern.matcher(str).matches()))
                    {
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(getString(2131167261));
                        new CountryRegistrationTask(progressDialog, emailCheckCallback).execute(new RegistrationParams[] { new RegistrationParams(IdentityProvider.LINE, str) });
                    }
                    else
                        showDialog(601);
                }
            }
        }
        else if (snsSelector != null)
            snsSelector.handleActivityResult(paramInt1, paramInt2, paramIntent);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (snsSelector != null)
        {
            // Releases the selector and drops the reference, so later results and a repeated
            // destroy skip it.
            snsSelector.setDestroy();
            snsSelector = null;
        }
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
    {
        boolean bool = true;
        // Back returns to the previous step when there is one and otherwise quits registration;
        // either way the key is consumed.
        if ((paramInt == KeyEvent.KEYCODE_BACK) && (session.hasPreviousStep()))
            goBack();
        else if (paramInt == KeyEvent.KEYCODE_BACK)
            quitRegistration();
        else
            bool = super.onKeyDown(paramInt, paramKeyEvent);
        return bool;
    }

    @Override
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
        case R.id.account_login_forgot_password_button:
        {
            Intent localIntent2 = new Intent();
            localIntent2.setClass(this, FindPasswordActivity.class);
            startActivityForResult(localIntent2, 60000);
            break;
        }
        case R.id.account_login_without_pw_button:
        {
            String id = idEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            IdentityProvider provider = null;
            // A short plain id means a NAVER account, an e-mail address a LINE account.
            if (StringUtils.isEmpty(id))
                showErrorDialog(601);
            else if (StringUtils.isEmpty(password))
                showErrorDialog(608);
            else if (idPattern.matcher(id).matches())
            {
                // Example: id abc_1 with password pass gives NAVER_KR, while a 17-character
                // password shows dialog 609.
                if (naverIdPattern.matcher(password).matches())
                    provider = IdentityProvider.NAVER_KR;
                else
                    showErrorDialog(609);
            }
            else if (emailPattern.matcher(id).matches())
            {
                if (passwordPattern.matcher(password).matches())
                    provider = IdentityProvider.LINE;
                else
                    showErrorDialog(609);
            }
            else
                showErrorDialog(601);
            // provider stays null whenever a dialog was shown, so invalid input never sends a
            // request.
            if (provider != null)
            {
                credentialType = provider;
                progressDialog = new ProgressDialog(this);
                new VerifyIdentityCredentialWithResultTask(progressDialog, session, provider, id, password, new IdentifierTimeoutListener(this), new IdentifierErrorListener(this)).execute(new Void[0]);
            }
            break;
        }
        case R.id.account_login_no_id_button:
            moveToStep(RegistrationStep.CONFIRMING_NOT_YET_REGISTERED);
            break;
        default:
            break;
        }
    }

    /**
     * Maps a failed login to a dialog id: server codes by type, a ServiceException without a code
     * to 607, a TException to 911 and anything else to 910.
     */
    final void handleLoginError(Throwable paramThrowable)
    {
        if ((paramThrowable instanceof ServiceException))
        {
            ErrorCode localErrorCode = ((ServiceException)paramThrowable).code;
            if (localErrorCode != null)
            {
                switch (localErrorCode)
                {
                // MESSAGE_DEFINED_ERROR shows the message carried by the exception itself.
                case MESSAGE_DEFINED_ERROR:
                    ErrorDialogs.showErrorDialog(this, paramThrowable, null);
                    break;
                case INVALID_IDENTITY_CREDENTIAL:
                    // For a NAVER_KR attempt, both credential errors reuse the id dialog 601.
                    if (credentialType == IdentityProvider.NAVER_KR)
                        showErrorDialog(601);
                    else
                        showErrorDialog(604);
                    break;
                case EXCESSIVE_ACCESS:
                    showErrorDialog(605);
                    break;
                case NOT_FOUND_IDENTITY_CREDENTIAL:
                    if (credentialType == IdentityProvider.NAVER_KR)
                        showErrorDialog(601);
                    else
                        showErrorDialog(606);
                    break;
                default:
                    showErrorDialog(606);
                    break;
                }
            }
            else
                showErrorDialog(607);
        }
        else if ((paramThrowable instanceof TException))
            showErrorDialog(911);
        else
            showErrorDialog(910);
    }

    @Override
    protected Dialog onCreateDialog(int paramInt)
    {
        Dialog localObject;
        // Managed dialogs are created once per id, so each text is fixed when it is first shown;
        // 604, 606 and 607 share one message, as do 610 and 612, and 609 and 613.
        switch (paramInt)
        {
        case 601:
            localObject = createDialogForResource(2131166768);
            break;
        case 603:
            localObject = createDialogForResource(2131166797);
            break;
        case 604:
            localObject = createDialogForResource(2131166765);
            break;
        case 605:
            localObject = createDialogForResource(2131166764);
            break;
        case 606:
            localObject = createDialogForResource(2131166765);
            break;
        case 607:
            localObject = createDialogForResource(2131166765);
            break;
        case 608:
            localObject = createDialogForResource(2131166763);
            break;
        case 609:
            // The format arguments 6 and 20 are the length bounds of passwordPattern.
            localObject = createDialogForText(getString(2131166769, new Object[] { Integer.valueOf(6), Integer.valueOf(20) }));
            break;
        case 610:
            localObject = createDialogForResource(2131168158);
            break;
        case 611:
            localObject = createDialogForResource(2131168160);
            break;
        case 612:
            localObject = createDialogForResource(2131168158);
            break;
        case 613:
            localObject = createDialogForText(getString(2131166769, new Object[] { Integer.valueOf(6), Integer.valueOf(20) }));
            break;
        case 614:
            // 614 is a two-button confirm dialog with its own listeners; ids not listed here,
            // including 910 and 911, go to the superclass.
            localObject = DialogUtil.createTwoButtonDialog(this, null, getString(2131167370), Integer.valueOf(2131167197), new IdentifierConfirmClickListener(this), Integer.valueOf(2131166003), new ConfirmDialogNegativeListener(this));
            break;
        default:
            localObject = super.onCreateDialog(paramInt);
            break;
        }
        return localObject;
    }

    private Dialog createDialogForResource(int paramInt)
    {
        return createDialogForText(getString(paramInt));
    }

    private Dialog createDialogForText(String paramString)
    {
        // Single-button dialog whose positive button gets no listener.
        return new AlertDialogBuilder(this).setMessage(paramString).setPositiveButton(2131167197, null).create();
    }
}
