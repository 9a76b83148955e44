/*
 * Collects card details and agreement choices for a one-time payment by a user who is not yet
 * registered, optionally registering them in the same request, and sends it through
 * OneTimePaymentApi. Data (setup) and views (onCreateView/onViewCreated) can arrive in either
 * order, and whichever comes second calls populateViews. Card numbers, passwords and saved input
 * that arrive before both are ready wait in pending fields until applyPendingState writes them
 * into the views. onPayButtonClick shows a blocking progress dialog, starts a timeout and runs
 * PayTask on a background executor. onRegisterResult accepts only the result for pendingRequestId,
 * then reports an error, shows a registration message or tells the host it is done.
 */
package com.linecorp.linepay.activity.payment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.linecorp.linepay.DialogType;
import com.linecorp.linepay.PayBaseFragmentActivity;
import com.linecorp.linepay.activity.payment.view.CreditCardManualInputView;
import com.linecorp.linepay.activity.payment.view.NonSubscriberPaymentAgreementView;
import com.linecorp.linepay.activity.payment.view.PaymentBannerView;
import com.linecorp.linepay.activity.payment.view.PaymentProductView;
import com.linecorp.linepay.activity.payment.view.PaymentProfileView;
import com.linecorp.linepay.activity.payment.view.SubscriptionStatus;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.AgreementInfo;
import unnamed.AgreementType;
import unnamed.CardInputInfo;
import unnamed.CheckoutInfo;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.OneTimePaymentApi;
import unnamed.OtpException;
import unnamed.PayConfig;
import unnamed.PaymentData;
import unnamed.PaymentType;
import unnamed.ProductKey;
import unnamed.TransferMemo;
import unnamed.AnalyticsTracker;

public class NonSubcriberPayFragment extends Fragment
{
    PayBaseFragmentActivity activity;
    private PaymentProfileView profileView;
    PaymentProductView productView;
    CreditCardManualInputView cardInputView;
    private PaymentBannerView bannerView;
    NonSubscriberPaymentAgreementView agreementView;
    Button payButton;
    /**
     * Saved input waiting to be restored; while it is non-null, setCardNumber and setPassword
     * queue their values instead of writing them into the views.
     */
    private Bundle savedState;
    private String pendingCardNumber;
    private String pendingPassword;
    private String pendingPasswordCheck;
    String transactionId;
    PaymentData paymentData;
    CheckoutInfo checkoutInfo;
    private List methodList;
    List requestList;
    FragmentHost listener;
    /**
     * Id of the only request whose result onRegisterResult will act on; it is cleared once that
     * result arrives.
     */
    String pendingRequestId;

    public NonSubcriberPayFragment()
    {
    }

    /**
     * setup reads the host activity from this listener, so it has to be set before setup runs.
     */
    public NonSubcriberPayFragment(FragmentHost listener)
    {
        this.listener = listener;
    }

    /**
     * Returns false without sending anything when the card is invalid, the agreements are
     * incomplete or no price is found. Otherwise it sends the request with a callback and returns
     * true. A subscribing user is charged the price for the card's product key (via
     * findProductFor); any other user is charged the base price t.
     */
    final boolean requestOneTimePayment(String requestId)
    {
        if (!this.cardInputView.isCardValid() || !this.agreementView.isAgreementComplete((Set) null))
            return false;
        // The agreement id is read from the "oneTimePayment" entry of checkoutInfo.j.
        String agreementId = ((AgreementInfo) this.checkoutInfo.j.get("oneTimePayment")).a;
        String transactionId = this.transactionId;
        TransferMemo price;
        if (isSubscribed())
        {
            CardInputInfo cardInfo = this.cardInputView.getCardInputInfo();
            ProductKey productKey = cardInfo != null ? cardInfo.f : null;
            price = findProductFor(this.paymentData, productKey);
        }
        else
        {
            price = this.paymentData.t;
        }
        if (price == null)
            return false;
        String currency = price.currency;
        String amount = price.amount;
        String cardNumber = this.cardInputView.getCardNumber();
        String expireMonth = this.cardInputView.getExpiryMonth();
        String expireYear = this.cardInputView.getExpiryYear();
        String cvc = this.cardInputView.getCvc();
        String configValue = PayConfig.getInstance().getAppKey();
        // agreedIds stays null when the agreement view reports no checked ids.
        String[] agreedIds = null;
        if (this.agreementView.getCheckedIds() != null)
            agreedIds = (String[]) this.agreementView.getCheckedIds().toArray(new String[this.agreementView.getCheckedIds().size()]);
        String password = null;
        String passwordCheck = null;
        // Only a subscribing request sends "Y" together with the password pair; otherwise it sends
        // "N" and both passwords stay null.
        String subscribe;
        if (isSubscribed())
        {
            subscribe = "Y";
            password = this.agreementView.getPassword();
            passwordCheck = this.agreementView.getPasswordCheck();
        }
        else
        {
            subscribe = "N";
        }
        // The callback is given the activity's handler along with this fragment.
        OneTimePaymentCallback callback = new OneTimePaymentCallback(this, this.activity.handler);
        OneTimePaymentApi.a(agreementId, transactionId, currency, amount, this.checkoutInfo, cardNumber, expireMonth, expireYear, cvc, configValue, subscribe, agreedIds, password, passwordCheck, requestId, callback);
        // The registration event is tracked only for a subscribing request, after it has been
        // sent.
        if (isSubscribed())
            AnalyticsTracker.getInstance().trackEvent("linepay.register");
        return true;
    }

    /**
     * If there is no card info, an error dialog is shown. If the agreements are incomplete,
     * nothing happens. Otherwise the progress message depends on the subscription status: one
     * string for Subscribe or SubscribeForce, another for AlreadySubscribed, and null for any
     * other status.
     */
    final void onPayButtonClick()
    {
        String message = null;
        if (this.cardInputView.getCardInputInfo() == null)
        {
            this.activity.showDialog(DialogType.DIALOG_MESSAGE, getString(2131167721))
                    .setOnDismissListener(new CardErrorDismissListener(this));
        }
        else if (this.agreementView.isAgreementComplete((Set) null))
        {
            this.agreementView.setLocked(true);
            switch (this.agreementView.getSubscriptionStatus())
            {
            case Subscribe:
            case SubscribeForce:
                message = getResources().getString(2131168098);
                break;
            case AlreadySubscribed:
                message = getResources().getString(2131167952);
                break;
            default:
                break;
            }
            this.activity.showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE, message);
            // The timeout started here is cancelled in onRegisterResult when the matching result
            // comes back.
            this.activity.startTimeout();
            BackgroundExecutor.getExecutor().execute(new PayTask(this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only inflates the layout and caches the child views; listeners and data are attached in
        // onViewCreated.
        View view = inflater.inflate(2130903706, container, false);
        this.profileView = ((PaymentProfileView)view.findViewById(2131692106));
        this.productView = ((PaymentProductView)view.findViewById(2131692107));
        this.cardInputView = ((CreditCardManualInputView)view.findViewById(2131692108));
        this.bannerView = ((PaymentBannerView)view.findViewById(2131692109));
        this.agreementView = ((NonSubscriberPaymentAgreementView)view.findViewById(2131692110));
        this.payButton = ((Button)view.findViewById(2131692111));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        this.cardInputView.setCameraButtonClickListener(new CameraButtonListener(this));
        this.cardInputView.setEventListener(new CardInputListener(this));
        this.agreementView.setEventListener(new AgreementListener(this));
        this.payButton.setOnClickListener(new PayClickListener(this));
        this.payButton.setEnabled(false);
        // Covers the case where setup ran before the view existed; otherwise setup populates the
        // views itself when it is called.
        if (this.paymentData != null)
            populateViews();
    }

    /**
     * Writes card inputs under the card view's class name and the agreement state into one bundle,
     * which is stored under this fragment's class name; restoreInputState reads it back by the
     * same key.
     */
    public final void saveInputState(Bundle outState)
    {
        // Nothing is saved unless getView() returns non-null.
        if (getView() != null)
        {
            Bundle state = new Bundle();
            CreditCardManualInputView cardView = this.cardInputView;
            Bundle cardState = new Bundle();
            cardState.putString("save_instance_card_number", cardView.getCardNumber());
            // The expiry is saved as the raw field text rather than as separate month and year
            // values.
            cardState.putString("save_instance_expire_date", cardView.getExpiryField().getText().toString());
            cardState.putString("save_instance_cvc", cardView.getCvc());
            state.putBundle(cardView.getClass().getName(), cardState);
            this.agreementView.saveState(state);
            outState.putBundle(getClass().getName(), state);
        }
    }

    /**
     * The caller must supply all of these before populateViews can run, because it reads
     * paymentData, checkoutInfo and activity.
     */
    protected final void setup(List methodList, List requestList, CheckoutInfo checkoutInfo, PaymentData paymentData, String transactionId)
    {
        this.methodList = methodList;
        this.requestList = requestList;
        this.checkoutInfo = checkoutInfo;
        this.paymentData = paymentData;
        this.transactionId = transactionId;
        this.activity = this.listener.c();
        if (getView() != null)
            populateViews();
    }

    /**
     * A null bundle discards any pending restore. Otherwise this fragment's bundle is kept in
     * savedState until views and data are both ready.
     */
    public final void restoreInputState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            this.savedState = savedInstanceState.getBundle(getClass().getName());
            applyPendingState();
            return;
        }
        this.savedState = null;
    }

    private void applyPendingState()
    {
        // Without getView() or paymentData, everything stays pending for a later call.
        if ((getView() != null) && (this.paymentData != null))
        {
            if (this.savedState != null)
            {
                this.cardInputView.restoreState(this.savedState);
                this.agreementView.restoreState(this.savedState);
                // savedState is cleared before setCardNumber and setPassword run, so they write
                // into the views instead of queuing the values again.
                this.savedState = null;
            }
            if (!TextUtils.isEmpty(this.pendingCardNumber))
            {
                setCardNumber(this.pendingCardNumber);
                this.pendingCardNumber = null;
            }
            // The two passwords are applied together when either one is non-empty.
            if ((!TextUtils.isEmpty(this.pendingPassword)) || (!TextUtils.isEmpty(this.pendingPasswordCheck)))
            {
                setPassword(this.pendingPassword, this.pendingPasswordCheck);
                this.pendingPassword = null;
                this.pendingPasswordCheck = null;
            }
        }
    }

    private void populateViews()
    {
        this.profileView.setData(this.paymentData.l, this.paymentData.i);
        this.productView.setData(this.paymentData, this.activity.getDrawableSource());
        this.productView.setProductPrice(this.paymentData.t, true);
        // a product priced differently from the base price means a subscription promotion applies
        TransferMemo basePrice = this.paymentData.t;
        // Stops at the first product price in u that differs from the base price t.
        Iterator iterator = this.paymentData.u.values().iterator();
        boolean hasPromotion = false;
        while (iterator.hasNext())
        {
            if (!basePrice.equals((TransferMemo) iterator.next()))
            {
                hasPromotion = true;
                break;
            }
        }
        // When every product matches, the fallback price g is compared instead. For example, if t
        // equals every entry in u but differs from g, the promotion is still shown.
        if (!hasPromotion)
            hasPromotion = !basePrice.equals(this.paymentData.g);
        if (hasPromotion)
        {
            this.productView.findViewById(2131692238).setVisibility(View.VISIBLE);
            // With a null key, findProductFor returns the entry in u for null, or g when there is
            // none.
            this.productView.setSubscriptionPromotionPrice(findProductFor(this.paymentData, null), true);
        }
        this.cardInputView.setData(this.requestList, this.paymentData.s, this.methodList, this.activity.getDrawableSource());
        // The banner is made visible only when both v and v.d are present.
        if ((this.paymentData.v != null) && (this.paymentData.v.d != null))
        {
            this.bannerView.setData(this.paymentData.v.d, this.activity.getDrawableSource());
            this.bannerView.setVisibility(View.VISIBLE);
        }
        List joiningAgreements = (List)this.checkoutInfo.o.get(AgreementType.SIMPLE_JOINING_AGREEMENT);
        List paymentAgreements = (List)this.checkoutInfo.o.get(AgreementType.ONE_TIME_PAYMENT_AGREEMENT);
        this.agreementView.setAgreements(this.checkoutInfo.j, joiningAgreements, paymentAgreements);
        this.agreementView.setOnPasswordButtonClickListener(new PasswordButtonListener(this));
        // A REGISTER payment forces subscription; every other type starts as not subscribing.
        if (this.paymentData.l != PaymentType.REGISTER)
            this.agreementView.setSubscriptionStatus(SubscriptionStatus.NotSubscribe);
        else
            this.agreementView.setSubscriptionStatus(SubscriptionStatus.SubscribeForce);
        // Label precedence is the custom text m, then a label for REGISTER or PAYMENT; any other
        // type keeps the layout's text.
        if (!TextUtils.isEmpty(this.paymentData.m))
            this.payButton.setText(this.paymentData.m);
        else if (this.paymentData.l == PaymentType.REGISTER)
            this.payButton.setText(2131167913);
        else if (this.paymentData.l == PaymentType.PAYMENT)
            this.payButton.setText(2131167907);
        // Pending input is applied last, after the agreement view has its agreements and status.
        applyPendingState();
    }

    /**
     * Returns the price mapped to productKey in u, or g when there is no entry, so the result is
     * null only when g is also null.
     */
    public static TransferMemo findProductFor(PaymentData paymentData, ProductKey productKey)
    {
        TransferMemo product = (TransferMemo)paymentData.u.get(productKey);
        if (product == null)
            product = paymentData.g;
        return product;
    }

    /**
     * An OTP user-registration error shows the full error view instead of the error dialog. An OTP
     * card-registration error switches the status to AlreadySubscribed and still shows the dialog.
     * Every OtpException gets an ErrorCallback; any other throwable is shown with a null callback.
     */
    private void handleError(Throwable throwable)
    {
        ErrorCallback errorCallback = null;
        boolean showError = true;
        if ((throwable instanceof OtpException))
        {
            OtpException otpException = (OtpException)throwable;
            switch (otpException.a)
            {
            case OTP_USER_REGISTRATION_ERROR:
                this.activity.showErrorView(throwable);
                showError = false;
                break;
            case OTP_CARD_REGISTRATION_ERROR:
                this.agreementView.setSubscriptionStatus(SubscriptionStatus.AlreadySubscribed);
                break;
            default:
                break;
            }
            errorCallback = new ErrorCallback(this, otpException);
        }
        if (showError)
            this.activity.showError(throwable, errorCallback);
    }

    protected final void onRegisterResult(boolean cancelled, String requestId, boolean success, OtpException error)
    {
        // The cancel path runs whatever the request id is, and leaves pendingRequestId and the
        // timeout untouched.
        if (cancelled)
        {
            this.activity.dismissDialog();
            DialogUtil.showAlert(this.activity, 2131167967, null).setOnDismissListener(new ProgressDismissListener(this));
        }
        // only the result of the request still pending is handled
        else if (!TextUtils.isEmpty(requestId) && requestId.equals(this.pendingRequestId))
        {
            this.activity.cancelTimeout();
            // Clearing the id means a second delivery of the same result is ignored.
            this.pendingRequestId = null;
            this.activity.dismissDialog();
            if (!success)
            {
                handleError(error);
            }
            else if (isSubscribed())
            {
                this.activity.showDialog(DialogType.DIALOG_BLOCKING_NOT_CANCELLABLE_NO_BUTTON_MESSAGE, getString(2131168097));
                this.activity.runDelayed(new PasswordDialogListener(this));
            }
            else
            {
                // The host is notified directly only when the user is not subscribing; a
                // subscribing user first sees a blocking message, then PasswordDialogListener runs
                // after a delay.
                this.listener.onDone();
            }
        }
    }

    /**
     * The status is read on every call, so it reflects changes such as handleError switching to
     * AlreadySubscribed. Any status other than the three listed returns false.
     */
    final boolean isSubscribed()
    {
        boolean subscribed = false;
        switch (this.agreementView.getSubscriptionStatus())
        {
        case Subscribe:
        case SubscribeForce:
        case AlreadySubscribed:
            subscribed = true;
            break;
        default:
            break;
        }
        return subscribed;
    }

    /**
     * Writes straight into the number field and moves focus to the expiry field only when no
     * restore is pending and the view exists; otherwise the value is queued for applyPendingState.
     */
    public final void setCardNumber(String cardNumber)
    {
        if ((this.savedState == null) && (this.cardInputView != null))
        {
            this.cardInputView.getNumberField().setText(cardNumber);
            this.cardInputView.getExpiryField().requestFocus();
            return;
        }
        this.pendingCardNumber = cardNumber;
    }

    /**
     * Reads from the view only, so it requires onCreateView to have run and ignores any queued
     * number.
     */
    public final String getCardNumber()
    {
        return this.cardInputView.getCardNumber();
    }

    /**
     * Follows the same write-or-queue rule as setCardNumber.
     */
    public final void setPassword(String password, String passwordCheck)
    {
        if ((this.savedState == null) && (this.agreementView != null))
        {
            this.agreementView.setPassword(password, passwordCheck);
            return;
        }
        this.pendingPassword = password;
        this.pendingPasswordCheck = passwordCheck;
    }

    final void showPopup(View anchorView)
    {
        View popupView = this.activity.getLayoutInflater().inflate(2130903692, null);
        Dialog dialog = new Dialog(this.activity);
        // Feature 1 is Window.FEATURE_NO_TITLE; flag 2 cleared below is FLAG_DIM_BEHIND, and
        // ColorDrawable(0) gives a transparent background.
        dialog.requestWindowFeature(1);
        dialog.setContentView(popupView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().clearFlags(2);
        dialog.setCanceledOnTouchOutside(true);
        // The listener receives the popup, anchor and dialog once the popup has been laid out.
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(this, popupView, anchorView, dialog));
        dialog.show();
    }
}
