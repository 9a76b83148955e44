package com.linecorp.linepay.activity.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.toybox.drawablefactory.ImageLoader;

import unnamed.PaymentData;
import unnamed.TransferMemo;

/**
 * What is bought: the merchant, the price, and the lower price for subscribers in the promotion
 * row, which the layout holds and which stays hidden unless a promotion applies.
 */
public class PaymentProductView extends LinearLayout {
    private final TextView merchantText;
    private final TextView priceText;
    private final TextView promotionText;

    public PaymentProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        merchantText = new TextView(context);
        priceText = new TextView(context);
        promotionText = new TextView(context);
        addView(merchantText, 0);
        addView(priceText, 1);
        addView(promotionText, 2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(2131692238).setVisibility(GONE);
    }

    public void setData(PaymentData paymentData, ImageLoader imageLoader) {
        merchantText.setText(paymentData.i);
    }

    /** withCurrency shows the formatted amount, else the bare number. */
    public void setProductPrice(TransferMemo price, boolean withCurrency) {
        priceText.setText(text(price, withCurrency));
    }

    public void setSubscriptionPromotionPrice(TransferMemo price, boolean withCurrency) {
        promotionText.setText(text(price, withCurrency));
    }

    private static String text(TransferMemo price, boolean withCurrency) {
        if (price == null)
            return "";
        return withCurrency ? price.formattedAmount : price.amount;
    }
}
