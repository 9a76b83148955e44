/*
 * Drives one-time-password authentication for a single transaction. onCreate restores any pending
 * request tokens and reads the transaction and the second-auth flag from the intent. On a first
 * authentication it fetches auth info first; on a second one it requests the OTP at once through
 * onAuthReady. Replies arrive in onAuthResponse, which compares the returned token with
 * otpRequestToken or transactionRequestToken to tell an OTP-send reply from a transaction-confirm
 * reply, and clears whichever token matched. A successful send switches the screen into code-entry
 * mode, while a successful confirmation finishes with RESULT_OK and any auth info attached.
 */
package com.linecorp.linepay.activity.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.linecorp.linepay.DialogType;
import com.linecorp.linepay.PayBaseFragmentActivity;
import com.linecorp.linepay.customview.MoneyTextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.CurrencyFormat;
import unnamed.PayAuthType;
import unnamed.PayException;
import unnamed.TransferType;
import unnamed.PayUserInfo;
import unnamed.TransferApi;
import unnamed.PayContext;
import unnamed.PayAuthResult;
import unnamed.TransferConfirmHelper;
import unnamed.TransactionInfo;
import unnamed.StringUtils;
import unnamed.DensityUtils;

public class OTPActivity extends PayBaseFragmentActivity
{
    /**
     * Only filled when the transaction carries a non-empty amount; see initViews.
     */
    private MoneyTextView amountView;

    private TextView titleView;
    private TextView subtitleView;

    private TextView confirmButton;
    TextView resendView;

    EditText otpInput;

    Button nextButton;

    TransactionInfo transactionInfo;

    /**
     * Each token identifies a request still awaiting its reply, and null means none is pending;
     * onAuthResponse routes replies by comparing against these.
     */
    String otpRequestToken = null;
    String transactionRequestToken = null;

    /**
     * Read from the intent; true skips the auth-info fetch and sends the OTP request straight
     * away.
     */
    private boolean secondAuth;

    /**
     * Stays false until the first successful OTP reply and is passed to requestOtp, so every later
     * request, such as a resend, goes out with it true.
     */
    private boolean otpSent = false;

    /**
     * Retry wait taken from the last successful OTP reply; a positive value starts the resend
     * timer.
     */
    int waitSeconds;
    /**
     * When true, a non-OK result for request code 3298 closes this screen instead of leaving it
     * open.
     */
    boolean finishOnFail;

    /**
     * Set from transferSession only on a first authentication, and preferred over the
     * transaction's own type in sendOtpRequest.
     */
    private TransferType transferType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Each token is restored only if it was saved, so a missing entry leaves the field at its
        // null default.
        if (savedInstanceState != null)
        {
            String otpRequestToken = savedInstanceState.getString("EXTRA_OTP_REQUEST_TOKEN");
            if (otpRequestToken != null)
            {
                this.otpRequestToken = otpRequestToken;
            }
            String transactionRequestToken = savedInstanceState.getString("EXTRA_TRANSACTION_REQUEST_TOKEN");
            if (transactionRequestToken != null)
            {
                this.transactionRequestToken = transactionRequestToken;
            }
        }

        // May be null; sendOtpRequest then shows an error and initViews skips the amount.
        transactionInfo = (TransactionInfo) getIntent().getSerializableExtra("intent_key_transaction_info");
        secondAuth = getIntent().getBooleanExtra("intent_key_2nd_auth", false);

        this.authScreen = true;

        initViews();
        // First authentication must fetch auth info before any OTP is sent. With a second auth the
        // OTP is requested at once. With no transferSession the screen cannot continue.
        if (secondAuth == false)
        {
            if(transferSession != null)
            {
                showLoading();
                // Caching the session's type here makes sendOtpRequest use it instead of the type
                // stored in the transaction.
                transferType = this.transferSession.getTransferType();
                TransferApi.requestAuthInfo(PayAuthType.OTP, this.transferSession.getTransferType(), transferSession.getKey(), new AuthInfoCallback(this, this.handler));
            }
            else
            {
                showErrorView(new Throwable("Unknown - transferSession is NULL"));
            }
        }
        else
        {
            onAuthReady();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Only non-empty tokens are saved, which matches the null checks applied on restore.
        if (StringUtils.isNotEmpty(otpRequestToken))
        {
            outState.putString("EXTRA_OTP_REQUEST_TOKEN", otpRequestToken);
        }
        if (StringUtils.isNotEmpty(transactionRequestToken))
        {
            outState.putString("EXTRA_TRANSACTION_REQUEST_TOKEN", transactionRequestToken);
        }
    }

    protected final String getScreenName()
    {
        return "AUTH_OTP";
    }

    @Override
    public final View getContentView()
    {
        return inflateLayout(2130903643);
    }

    /**
     * Also called from onActivityResult when request 3298 returns OK, which sends the OTP again.
     */
    public final void onAuthReady()
    {
        sendOtpRequest();
    }

    protected final void initViews()
    {
        setupContentView();

        // bind views
        this.amountView = (MoneyTextView) findViewById(R.id.amount_view);
        this.titleView = (TextView) findViewById(R.id.title_view);
        this.subtitleView = (TextView) findViewById(R.id.subtitle_view);
        this.confirmButton = (TextView) findViewById(R.id.confirm_button);
        this.confirmButton.setOnClickListener(new OtpRequestClickListener(this));
        this.resendView = (TextView) findViewById(R.id.resend_view);
        this.otpInput = (EditText) findViewById(R.id.otpinput);

        // Restricts the field to digits for the numeric code.
        this.otpInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.otpInput.addTextChangedListener(new OtpInputWatcher(this));
        this.nextButton = (Button) findViewById(R.id.next_button);

        // With user info the amount gets that user's currency styling; without it only the plain
        // amount is set.
        if (this.transactionInfo != null
            && StringUtils.isNotEmpty(transactionInfo.getAmount()))
        {

            // set amount view
            PayUserInfo userInfo = PayContext.getInstance().getUserInfo();
            if (userInfo != null)
            {
                this.amountView
                    .setAmountTextSize(15.0F)
                    .resetStyle()
                    .setCurrencyTextSize(15.0F)
                    .setAmountColor(this.getResources().getColor(2131624091))
                    .setCurrencyColor(this.getResources().getColor(2131624091))
                    .setCurrencyMargin(2.0F)
                    .setCurrency(userInfo.currency.code, userInfo.currency.symbol, userInfo.currency.symbolPosition == CurrencyFormat.PREFIX)
                    .setAmount(transactionInfo.getAmount());
            }
            else
            {
                this.amountView.setAmount(transactionInfo.getAmount());
            }
        }
    }

    /**
     * Precondition: transactionInfo must be non-null, or an error is shown and nothing is sent.
     * The blocking dialog and timeout started here are both cleared in the OTP-token branch of
     * onAuthResponse.
     */
    final void sendOtpRequest()
    {
        if (this.transactionInfo == null)
        {
            showError(new Exception("TransactionInfo is null"));
            return;
        }
        showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
        startTimeout();
        // For example, on a second authentication transferType is still null, so the transaction's
        // own type is sent.
        TransferApi.requestOtp(this.otpRequestToken, transferType != null ? transferType : this.transactionInfo.getTransferType(),
                      this.transactionInfo.getTransactionId(),
                      this.transactionInfo.getAuthMethod(),
                      this.transactionInfo.getAmount(),
                      this.otpSent, new OtpResponseCallback(this, this.handler), new OtpErrorCallback(this, this.handler));
    }

    public void onConfirm(View view)
    {
        // The confirm dialog appears only for TRANSFER with a non-empty confirm message; every
        // other case goes straight to confirmTransaction.
        if (transactionInfo.getTransferType() == TransferType.TRANSFER && TextUtils.isEmpty(this.transactionInfo.getConfirmMessage()) == false)
        {
            new TransferConfirmHelper().showConfirmDialog(this, transactionInfo.getConfirmMessage(), new TransferConfirmListener(this));
        }
        else
        {
            this.confirmTransaction();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 3298 is handled here: OK sends the OTP again, and a non-OK result
        // finishes only if finishOnFail is set.
        if (resultCode == Activity.RESULT_OK && requestCode == 3298)
        {
            onAuthReady();
        }
        if (resultCode != Activity.RESULT_OK && requestCode == 3298 && finishOnFail)
        {
            finish();
        }
    }

    protected final void onAuthResponse(boolean req, String token, boolean pass, PayAuthResult authResult, String nextMessage, PayException e)
    {
        // Skips all view updates once the activity is closing.
        if (this.isFinishing())
        {
            return;
        }
        else if (req)    // err
        {
            // An error reply shows an alert only; the tokens are kept and the timeout is not
            // cancelled here.
            dismissDialog();
            DialogUtil.showAlert(this, 2131167967, null);
        }
        else if (StringUtils.isNotEmpty(this.otpRequestToken) && token.equals(this.otpRequestToken))
        {
            cancelTimeout();
            dismissDialog();
            this.otpRequestToken = null;
            // Success turns the screen into entry mode: the confirm button is restyled, the input
            // is cleared and enabled, and the reply's title and description are shown.
            if (pass)
            {
                this.otpSent = true;
                this.confirmButton.setBackgroundResource(2130839693);
                this.confirmButton.setText(2131167839);
                this.confirmButton.setPadding(DensityUtils.dpToPx(12.0F), 0, DensityUtils.dpToPx(12.0F), 0);
                this.titleView.setText(authResult.getTitle());
                this.otpInput.setHint(2131167841);
                this.otpInput.setEnabled(true);
                this.otpInput.setText("");
                this.subtitleView.setVisibility(View.VISIBLE);
                this.subtitleView.setText(authResult.getDescription());

                this.waitSeconds = authResult.getRetryWaitSeconds();
                if (waitSeconds > 0)
                {
                    // With a wait of 30, for example, any pending resendRunnable is removed before
                    // posting so only one timer runs; a zero or negative wait hides the resend
                    // view.
                    this.handler.removeCallbacks(this.resendRunnable);
                    this.handler.post(this.resendRunnable);

                    this.resendView.setVisibility(View.VISIBLE);
                }
                else
                {
                    this.resendView.setVisibility(View.GONE);
                }
            }
            else
            {
                this.showError(e);
            }
        }
        else if (StringUtils.isNotEmpty(token) && token.equals(this.transactionRequestToken))
        {
            cancelTimeout();
            dismissDialog();
            this.transactionRequestToken = null;
            if (pass)
            {
                this.otpInput.setText("");
                finishWithResult();
            }
            else
            {
                this.handleTransferError(e);
            }
        }
    }

    // Transfers finish on the UI thread; every other type returns the result right away.
    void onTransactionCompleted()
    {
        switch (transactionInfo.getTransferType())
        {
        case TRANSFER:
            runOnUiThread(new TransferCompleteRunnable(this));
            break;
        default:
            finishWithResult();
            break;
        }
    }

    /**
     * authInfo is attached only when present; getPayAuthInfo in PayBasePasswordActivity reads the
     * same extra key back.
     */
    final void finishWithResult()
    {
        final Intent intent = new Intent();
        if (authInfo != null)
        {
            intent.putExtra("extra_pay_auth_info", authInfo.toBundle());
        }
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    final void confirmTransaction()
    {
        showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
        final TransferConfirmHelper helper = new TransferConfirmHelper();
        // The request timeout runs only when this transfer type needs a password. The progress
        // dialog is shown either way.
        boolean needsPassword = TransferConfirmHelper.isPasswordRequired(transactionInfo.getTransferType());
        if (needsPassword)
        {
            startTimeout();
        }
        // The confirmation runs off the UI thread; the task receives needsPassword, which tells it
        // whether a timeout was started.
        BackgroundExecutor.getDefault().execute(new ConfirmTransactionTask(this, helper, needsPassword));
    }

    /**
     * One shared instance, so removeCallbacks in onAuthResponse can cancel a timer that is already
     * posted.
     */
    Runnable resendRunnable = new ResendTimerRunnable(this);

    final void handleTransferError(Exception e)
    {
        // The dialog listener receives the same exception that is shown.
        showError(e, new ErrorDialogListener(this, e));
    }

    public static Intent createIntent(Context context)
    {
        // Sets only the target class; callers add "intent_key_transaction_info" and, for a second
        // authentication, "intent_key_2nd_auth".
        return new Intent(context, OTPActivity.class);
    }
}
