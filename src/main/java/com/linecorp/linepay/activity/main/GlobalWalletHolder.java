package com.linecorp.linepay.activity.main;

import android.view.View;
import android.widget.TextView;

import jp.quatenex.toybox.drawablefactory.ImageLoader;

/**
 * The global wallet part of the main screen: the balance as the server writes it.
 */
final class GlobalWalletHolder
{
    private final TextView infoView;
    private final LinePayMainActivity activity;

    GlobalWalletHolder(View infoView, ImageLoader drawableSource, LinePayMainActivity activity)
    {
        this.infoView = (TextView) infoView;
        this.activity = activity;
        refresh();
    }

    void refresh()
    {
        infoView.setText(activity.rateInfo != null && activity.rateInfo.balance != null
                ? activity.rateInfo.balance.displayAmount : "");
    }
}
