package com.linecorp.linepay.activity.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.PaymentType;

/** Who is paid: the merchant's name, with the sign-up label when the payment also signs the user up. */
public class PaymentProfileView extends TextView {

    public PaymentProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PaymentType type, String merchantName) {
        setText(type == PaymentType.REGISTER ? merchantName + "\n" + getContext().getString(2131167913) : merchantName);
    }
}
