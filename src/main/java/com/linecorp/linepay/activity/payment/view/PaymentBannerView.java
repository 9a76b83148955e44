package com.linecorp.linepay.activity.payment.view;

import android.content.Context;
import android.util.AttributeSet;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

/** The merchant's banner picture. */
public class PaymentBannerView extends DImageView {

    public PaymentBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String imageUrl, ImageLoader imageLoader) {
        setImage(imageLoader, imageUrl);
    }
}
