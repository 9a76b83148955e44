/*
 * Runs the payment flow for one transaction id. InitTask loads data on a background executor,
 * showPayFragment then shows the pay screen with an action button, and onDone either sends the
 * payment or routes it through an authentication screen. After authentication succeeds,
 * onActivityResult shows PaymentConfirmFragment or opens the return URL. A non-null paymentId
 * marks an open payment: back press asks for confirmation, and cancelAndFinish cancels the payment
 * before leaving. A different transaction id arriving through a new intent or handleTransactionId
 * prompts the user in a dialog, and the id and request token survive recreation in the saved
 * bundle.
 */
package com.linecorp.linepay.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.linecorp.linepay.DialogType;
import com.linecorp.linepay.PayBaseFragmentActivity;
import com.linecorp.linepay.PayIntents;
import com.linecorp.linepay.activity.payment.view.PaymentBalanceView;
import com.linecorp.linepay.activity.payment.view.PaymentCreditView;
import com.linecorp.linepay.util.IntentUtils;
import com.linecorp.linepay.util.ReturnUrlUtils;

import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.CheckoutInfo;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.FundingSource;
import unnamed.PayCacheManager;
import unnamed.PayContext;
import unnamed.ActionSheetDialog;
import unnamed.AlertDialogBuilder;
import unnamed.PayFlow;
import unnamed.PaymentData;
import unnamed.PaymentLimit;
import unnamed.PaymentOptions;
import unnamed.PaymentType;
import unnamed.PendingTransfer;
import unnamed.ProfileInfoType;
import unnamed.StringUtils;
import unnamed.TransferApi;
import unnamed.TransferCheckResult;
import unnamed.TransferMemo;
import unnamed.TransferRequestBuilder;
import unnamed.TransferSession;
import unnamed.TransferSessionManager;
import unnamed.TransferType;

public class PaymentActivity extends PayBaseFragmentActivity
  implements ActionButtonHost
{
  String redirectParam;
  private PaymentType paymentType;
  LinearLayout container;
  Button actionButton;
  PaymentPayFragment payFragment;
  PaymentConfirmFragment confirmFragment;
  String paymentId;
  String returnUrl;
  String transactionId = null;
  String requestToken = null;
  ActionSheetDialog dialog = null;
  /**
   * While true, back press is ignored even when a payment is open; resetAndLoad sets it back to
   * false.
   */
  boolean processing = false;
  /**
   * Set when a transaction mismatch dialog is shown and reset by resetAndLoad; volatile makes a
   * write from one thread visible to reads on others.
   */
  volatile boolean errorShown = false;
  private Executor executor = null;

  /**
   * The cancel request is sent only when a payment was loaded, and the activity does not wait for
   * it. Failures while clearing the cache are swallowed. The return URL is opened whether or not a
   * payment existed, and then the activity finishes.
   */
  final void cancelAndFinish()
  {
    if (this.paymentId != null)
    {
      TransferApi.cancelPayment(this.paymentId, new CancelCallback(this, this.handler));
      try
      {
        PayCacheManager.clearCheckoutInfo();
        PayCacheManager.clearPendingIntent();
      }
      catch (Exception ignored)
      {
      }
    }
    if (!TextUtils.isEmpty(this.returnUrl))
      ReturnUrlUtils.openReturnUrl(this, this.returnUrl, this.redirectParam);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // The pay and confirm fragments take their data in their constructors and can't be restored;
    // resetAndLoad builds them again, so the saved fragments are left out.
    if (savedInstanceState != null)
      savedInstanceState.remove("android:support:fragments");
    super.onCreate(savedInstanceState);
    // Saved values override the defaults only when present; a restore without a saved transaction
    // id leaves transactionId null.
    if (savedInstanceState != null)
    {
      String savedRequestToken = savedInstanceState.getString("EXTRA_REQUEST_TOKEN");
      if (savedRequestToken != null)
        this.requestToken = savedRequestToken;
      String savedTransactionId = savedInstanceState.getString("EXTRA_TRANSACTION_ID");
      if (savedTransactionId != null)
        this.transactionId = savedTransactionId;
    }
    else
    {
      this.transactionId = getIntent().getStringExtra("EXTRA_TRANSACTION_ID");
    }
    initViews();
    this.initialized = true;
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Empty values are not saved, so onCreate keeps its defaults for them.
    if (StringUtils.isNotEmpty(this.transactionId))
      outState.putString("EXTRA_TRANSACTION_ID", this.transactionId);
    if (StringUtils.isNotEmpty(this.requestToken))
      outState.putString("EXTRA_REQUEST_TOKEN", this.requestToken);
  }

  @Override
  public final View getContentView()
  {
    return inflateLayout(2130903646);
  }

  protected final void initViews()
  {
    setupContentView();
    setTitleRes(2131167582);
    showLoading();
    this.container = ((LinearLayout)findViewById(2131691842));
    this.actionButton = ((Button)findViewById(2131691844));
    this.actionButton.setVisibility(View.GONE);
    resetAndLoad();
  }

  /**
   * Clearing paymentId first means a back press during loading finishes normally, with no cancel
   * prompt. The executor is created once and reused on later reloads.
   */
  final void resetAndLoad()
  {
    this.processing = false;
    this.errorShown = false;
    this.paymentId = null;
    this.returnUrl = null;
    this.redirectParam = null;
    this.paymentType = null;
    this.confirmFragment = null;
    if (this.executor == null)
      this.executor = BackgroundExecutor.getExecutor();
    this.executor.execute(new InitTask(this));
  }

  /**
   * On the confirm screen this retries the confirmation load; anywhere else it finishes the
   * activity.
   */
  @Override
  public void onErrorButtonClick(View view)
  {
    if (this.confirmFragment != null)
    {
      this.confirmFragment.loadConfirmation();
      return;
    }
    finish();
  }

  @Override
  public void onBackPressed()
  {
    // Without a payment, back press behaves normally. While processing, it does nothing. Otherwise
    // it asks for confirmation with a message chosen by whether this is a registration.
    if (this.paymentId == null)
      super.onBackPressed();
    else if (!this.processing)
      DialogUtil.showConfirm(this, this.paymentType == PaymentType.REGISTER ? getResources().getString(2131167867) : getResources().getString(2131167866),
          new BackDialogListener(this));
  }

  @Override
  protected final void handleTransactionId(String newTransactionId)
  {
    // The mismatch check runs before the base class handles the new id.
    showTransactionMismatchDialog(newTransactionId);
    super.handleTransactionId(newTransactionId);
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    showTransactionMismatchDialog(intent.getStringExtra("EXTRA_TRANSACTION_ID"));
    super.onNewIntent(intent);
  }

  /**
   * Any earlier dialog is dismissed first. A null id, or one equal to the current id, shows
   * nothing. A different id sets errorShown and shows a dialog whose positive button receives the
   * new id.
   */
  private synchronized void showTransactionMismatchDialog(String newTransactionId)
  {
    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.dismiss();
    this.dialog = null;
    if ((newTransactionId != null) && (!this.transactionId.equals(newTransactionId)))
    {
      this.errorShown = true;
      this.dialog = new AlertDialogBuilder(this).setPositiveButton(2131166446, new PositiveDialogListener(this, newTransactionId)).setNegativeButton(2131166148, new NegativeDialogListener(this)).setMessage(getString(2131167883)).show();
    }
  }

  final void showPayFragment(PaymentData paymentData, PaymentLimit paymentLimit, PaymentOptions paymentOptions, boolean flag)
  {
    // Same label precedence as the fragment: custom text m first, then a REGISTER or PAYMENT
    // label.
    if (StringUtils.isNotEmpty(paymentData.m))
      this.actionButton.setText(paymentData.m);
    else if (paymentData.l == PaymentType.REGISTER)
      this.actionButton.setText(2131167913);
    else if (paymentData.l == PaymentType.PAYMENT)
      this.actionButton.setText(2131167907);
    this.actionButton.setVisibility(View.VISIBLE);
    this.container.removeAllViews();
    this.payFragment = new PaymentPayFragment(paymentData, getDrawableSource(), paymentLimit, paymentOptions, flag);
    // From here on paymentId is non-null, so back press prompts and cancelAndFinish cancels on the
    // server.
    this.paymentId = paymentData.a;
    this.returnUrl = paymentData.d;
    this.redirectParam = paymentData.k;
    this.paymentType = paymentData.l;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(2131691842, this.payFragment);
    // Allowing state loss lets the replacement commit even if the load finishes after the state
    // has been saved.
    transaction.commitAllowingStateLoss();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // 3298 is the request code onDone uses for the authentication screen, and -1 is
    // Activity.RESULT_OK.
    if (requestCode == 3298)
    {
      if (resultCode == -1)
      {
        PaymentData paymentData = this.payFragment.paymentData;
        // The skip flow opens URL o and finishes; every other flow replaces the pay screen with
        // the confirmation screen.
        if (paymentData.n == PayFlow.SKIP_INTRO_AND_PAY_CONFIRM_SCREEN)
        {
          ReturnUrlUtils.openReturnUrl(this, paymentData.o, paymentData.k);
          finish();
        }
        else
        {
          this.actionButton.setVisibility(View.GONE);
          this.container.removeAllViews();
          this.confirmFragment = new PaymentConfirmFragment(paymentData.a, new ConfirmResultCallback(this));
          FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
          transaction.replace(2131691842, this.confirmFragment);
          transaction.commitAllowingStateLoss();
        }
      }
      else if ((data != null) && (data.getBooleanExtra("EXTRA_IS_FINISH", false)))
      {
        finish();
      }
    }
  }

  @Override
  protected final void onTransferCheckResult(TransferCheckResult checkResult)
  {
    // The three checks are independent, so one result can start several reloads, each showing the
    // same progress dialog.
    if (TransferCheckResult.needsStatusReload(checkResult))
    {
      showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
      TransferApi.loadStatus(new RegisterEventCallback(this, this.handler));
    }
    if (TransferCheckResult.needsBalanceReload(checkResult))
    {
      showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
      TransferApi.loadBalance(new PaymentEventCallback(this, this.handler));
    }
    if (TransferCheckResult.needsHistoryReload(checkResult))
    {
      showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
      TransferApi.loadProfile(ProfileInfoType.HAS_DEPOSIT_ACCOUNT.getKey(), new BalanceEventCallback(this, this.handler));
    }
  }

  public void onDone(View view)
  {
    TransferMemo price = null;
    PaymentPayFragment payFragment = this.payFragment;
    TransferRequestBuilder requestBuilder = new TransferRequestBuilder();
    CheckoutInfo checkoutInfo = PayContext.getInstance().getCheckoutInfo();
    requestBuilder.setPaymentId(payFragment.paymentData.a);
    requestBuilder.setTransferType(TransferType.PAYMENT);
    // Merchant, product and order ids are added only when the checkout info and its field e exist.
    if ((checkoutInfo != null) && (checkoutInfo.e != null))
    {
      requestBuilder.setMerchantId(checkoutInfo.e.b);
      requestBuilder.setProductId(checkoutInfo.e.c);
      requestBuilder.setOrderId(checkoutInfo.e.a);
    }
    if ((payFragment.paymentMethodSelector != null) && (payFragment.paymentMethodSelector.getSelected() != null))
    {
      View methodView = payFragment.paymentMethodSelector.getSelected();
      String methodId;
      // A balance payment sends no method id, while a card payment sends its card id or null. Any
      // other view type leaves price null, so amount and currency are left out of the request.
      if (methodView instanceof PaymentBalanceView)
      {
        price = ((PaymentBalanceView)methodView).getPrice();
        requestBuilder.setFundingSource(FundingSource.BALANCE);
        methodId = null;
        requestBuilder.setMethodId(methodId);
      }
      else if (methodView instanceof PaymentCreditView)
      {
        PaymentCreditView creditView = (PaymentCreditView)methodView;
        price = creditView.getPrice();
        requestBuilder.setFundingSource(FundingSource.CREDIT_CARD);
        methodId = creditView.getCard() != null ? creditView.getCard().cardId : null;
        requestBuilder.setMethodId(methodId);
      }
      if (price != null)
      {
        requestBuilder.setAmount(price.amount);
        requestBuilder.setCurrency(price.currency);
      }
    }
    TransferSession session = new TransferSession(TransferType.PAYMENT, requestBuilder.toQueryString());
    PendingTransfer pendingTransfer = TransferSessionManager.a().a(session);
    // With no pending transfer the payment is sent directly; otherwise the authentication screen
    // opens with request code 3298, and its result comes back in onActivityResult.
    if (pendingTransfer == null)
    {
      TransferApi.pay(TransferType.PAYMENT, requestBuilder.toQueryString(), new PaymentCallback(this, this.handler, requestBuilder));
    }
    else
    {
      startActivityForResult(IntentUtils.withMessage(PayIntents.createAuthIntent(this, pendingTransfer.b(), session, this.authInfo,
          false), pendingTransfer.a()), 3298);
    }
  }

  public static Intent createIntent(Context context, String transactionId)
  {
    Intent intent = new Intent(context, PaymentActivity.class);
    intent.putExtra("EXTRA_TRANSACTION_ID", transactionId);
    // The flags are FLAG_ACTIVITY_CLEAR_TOP plus FLAG_ACTIVITY_SINGLE_TOP, which is why a running
    // instance receives the intent in onNewIntent.
    intent.setFlags(603979776);
    return intent;
  }

  @Override
  public final void setActionEnabled(boolean enabled)
  {
    this.actionButton.setEnabled(enabled);
  }

  @Override
  public final void showDoneButton()
  {
    // Skipped when the views are not yet created; otherwise the button's click handler is replaced
    // with DoneClickListener.
    if (this.actionButton != null)
    {
      this.actionButton.setText(2131166414);
      this.actionButton.setBackgroundResource(2130839985);
      this.actionButton.setTextColor(getResources().getColor(2131624460));
      this.actionButton.setOnClickListener(new DoneClickListener(this));
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
}
