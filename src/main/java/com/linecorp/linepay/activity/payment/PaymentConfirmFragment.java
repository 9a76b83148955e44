/*
 * Fetches the confirmation details for one payment id and shows them: product, merchant, amount,
 * payment method with card image, fee, and two action buttons. When the view is created, a
 * blocking progress dialog is shown and loadConfirmation is called. ConfirmLoadCallback receives
 * the result, and bindInfo fills the views. loadConfirmation can be called again as a retry, as
 * PaymentActivity's error button does.
 */
package com.linecorp.linepay.activity.payment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.linecorp.linepay.DialogType;
import com.linecorp.linepay.PayBaseFragmentActivity;
import com.linecorp.linepay.util.CardImageUtil;
import com.linecorp.linepay.util.PayUtils;

import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.CardImageType;
import unnamed.CardManager;
import unnamed.PaymentInfo;
import unnamed.PaymentMethod;
import unnamed.TransferApi;

public class PaymentConfirmFragment extends Fragment
{
  private View feeRow;
  private TextView amountText;
  private TextView primaryButton;
  private TextView secondaryButton;
  private TextView paymentMethodText;
  /**
   * Read from a boolean resource in onCreateView; it decides the gravity of the value columns.
   */
  private boolean rightAligned;
  private DImageView cardImageView;
  private TextView merchantText;
  private TextView productNameText;
  final PayBaseFragmentActivity activity;
  PaymentInfo paymentInfo = null;
  Handler handler = new Handler();
  final String paymentId;
  final ConfirmCallback callback;
  private TextView feeText;

  /**
   * The activity is taken from the callback here, so the callback must already know its activity
   * when the fragment is built.
   */
  public PaymentConfirmFragment(String paymentId, ConfirmCallback callback)
  {
    this.paymentId = paymentId;
    this.callback = callback;
    this.activity = callback.getActivity();
  }

  // the byte parameter only distinguishes this overload
  public PaymentConfirmFragment(String paymentId, ConfirmCallback callback, byte unused)
  {
    this.paymentId = paymentId;
    this.callback = callback;
    this.activity = callback.getActivity();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(2130903708, container, false);
    this.productNameText = ((TextView)view.findViewById(2131692132));
    this.amountText = ((TextView)view.findViewById(2131692125));
    this.merchantText = ((TextView)view.findViewById(2131692124));
    this.paymentMethodText = ((TextView)view.findViewById(2131692126));
    this.feeText = ((TextView)view.findViewById(2131692129));
    this.feeRow = view.findViewById(2131692128);
    this.primaryButton = ((TextView)view.findViewById(2131692130));
    this.secondaryButton = ((TextView)view.findViewById(2131692131));
    this.cardImageView = ((DImageView)view.findViewById(2131692127));
    this.rightAligned = getResources().getBoolean(2131230720);
    return view;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState)
  {
    // The load still runs when there is no activity; only the progress dialog is skipped.
    if (this.activity != null)
      this.activity.showDialog(DialogType.DIALOG_BLOCK_PROGRESS_MESSAGE);
    loadConfirmation();
  }

  final void bindInfo(PaymentInfo info)
  {
    // When the flag is true the values use Gravity.LEFT (3), otherwise Gravity.RIGHT (5).
    if (this.rightAligned)
    {
      this.merchantText.setGravity(3);
      this.amountText.setGravity(3);
      this.paymentMethodText.setGravity(3);
      this.feeText.setGravity(3);
    }
    else
    {
      this.merchantText.setGravity(5);
      this.amountText.setGravity(5);
      this.paymentMethodText.setGravity(5);
      this.feeText.setGravity(5);
    }
    this.productNameText.setText(info.j + "\n" + info.k);
    this.merchantText.setText(info.b);
    this.amountText.setText(info.a);
    // LP shows a fixed label and hides the card image. A credit card shows f, then h, then a
    // default label, and loads the card image. Any other method leaves both as they were.
    if (info.e == PaymentMethod.LP)
    {
      this.paymentMethodText.setText(getString(2131167909));
      PayUtils.getUserInfo();
      this.cardImageView.setVisibility(View.GONE);
    }
    else if (info.e == PaymentMethod.PAYMETHOD_CREDIT_CARD)
    {
      if (!TextUtils.isEmpty(info.f))
        this.paymentMethodText.setText(info.f);
      else if (!TextUtils.isEmpty(info.h))
        this.paymentMethodText.setText(info.h);
      else
        this.paymentMethodText.setText(getString(2131167879));
      CardImageUtil.loadCardImage(this.cardImageView, CardManager.getInstance().getImageServer(), CardImageType.MAIN, info.g, this.activity.getDrawableSource());
    }
    // The fee is compared as a string, so "0" hides the row but "0.00" shows it.
    if (info.d.a.equalsIgnoreCase("0"))
    {
      this.feeRow.setVisibility(View.GONE);
    }
    else
    {
      this.feeRow.setVisibility(View.VISIBLE);
      this.feeText.setText(info.d.b);
    }
    // The primary button takes its text from p.b and the secondary button from p.a.
    this.primaryButton.setText(info.p.b);
    this.primaryButton.setOnClickListener(new PrimaryClickListener(this));
    this.secondaryButton.setText(info.p.a);
    this.secondaryButton.setOnClickListener(new SecondaryClickListener(this));
  }

  /**
   * No progress dialog is shown here, so callers retrying the load show one themselves if they
   * need it; the result arrives through a callback bound to this fragment's handler.
   */
  public final void loadConfirmation()
  {
    TransferApi.getPaymentConfirmation(this.paymentId, new ConfirmLoadCallback(this, this.handler));
  }
}
