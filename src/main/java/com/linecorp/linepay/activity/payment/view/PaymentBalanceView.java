package com.linecorp.linepay.activity.payment.view;

import android.content.Context;
import android.widget.TextView;

import unnamed.TransferMemo;

/** Paying from the pay balance: shows the balance and holds the price to pay from it. */
public class PaymentBalanceView extends TextView {
    private final TransferMemo price;

    public PaymentBalanceView(Context context, TransferMemo balance, TransferMemo price) {
        super(context);
        this.price = price;
        setText(balance != null ? balance.formattedAmount : "");
    }

    /** The price to pay. */
    public TransferMemo getPrice() {
        return price;
    }
}
