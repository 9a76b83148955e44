package com.linecorp.linepay.activity.payment.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import unnamed.PayCard;
import unnamed.TransferMemo;

/** Paying by one registered card: shows the card's name and holds the card and the price. */
public class PaymentCreditView extends TextView {
    private final PayCard card;
    private final TransferMemo price;

    public PaymentCreditView(Context context, PayCard card, TransferMemo price) {
        super(context);
        this.card = card;
        this.price = price;
        setText(TextUtils.isEmpty(card.nickname) ? card.cardName : card.nickname);
    }

    /** The card. */
    public PayCard getCard() {
        return card;
    }

    /** The price to pay. */
    public TransferMemo getPrice() {
        return price;
    }
}
