package com.linecorp.linepay.activity.payment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linecorp.linepay.activity.payment.view.PaymentBalanceView;
import com.linecorp.linepay.activity.payment.view.PaymentCreditView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.toybox.drawablefactory.ImageLoader;

import unnamed.PayCard;
import unnamed.PaymentData;
import unnamed.PaymentLimit;
import unnamed.PaymentOptions;

/**
 * The payment before it is paid: merchant, product price, and one row for each way to pay (the
 * balance when it may be used, then each card). Tapping a row selects it and enables the pay
 * button of the host screen.
 */
public class PaymentPayFragment extends Fragment {

    /** The rows to pay with; getSelected() is the selected one, or null before any is tapped. */
    static final class PaymentMethodSelector implements View.OnClickListener {
        final List<View> views = new ArrayList<View>();
        final ActionButtonHost host;
        View selected;

        PaymentMethodSelector(ActionButtonHost host) {
            this.host = host;
        }

        View getSelected() {
            return selected;
        }

        void add(View view) {
            views.add(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selected = view;
            for (View each : views)
                each.setSelected(each == view);
            host.setActionEnabled(true);
        }
    }

    final PaymentData paymentData;
    final PaymentOptions paymentOptions;
    final boolean balanceEnabled;
    PaymentMethodSelector paymentMethodSelector;

    public PaymentPayFragment(PaymentData paymentData, ImageLoader imageLoader, PaymentLimit paymentLimit, PaymentOptions paymentOptions,
            boolean balanceEnabled) {
        this.paymentData = paymentData;
        this.paymentOptions = paymentOptions;
        this.balanceEnabled = balanceEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView merchant = new TextView(getActivity());
        merchant.setText(paymentData.i);
        TextView price = new TextView(getActivity());
        price.setText(paymentData.t != null ? paymentData.t.formattedAmount : "");
        layout.addView(merchant);
        layout.addView(price);
        ActionButtonHost host = (ActionButtonHost) getActivity();
        host.setActionEnabled(false);
        paymentMethodSelector = new PaymentMethodSelector(host);
        if (balanceEnabled) {
            PaymentBalanceView balanceView = new PaymentBalanceView(getActivity(), paymentOptions.balance, paymentData.t);
            paymentMethodSelector.add(balanceView);
            layout.addView(balanceView);
        }
        if (paymentOptions.cards != null) {
            for (PayCard card : paymentOptions.cards) {
                PaymentCreditView creditView = new PaymentCreditView(getActivity(), card, NonSubcriberPayFragment.findProductFor(paymentData, null));
                paymentMethodSelector.add(creditView);
                layout.addView(creditView);
            }
        }
        return layout;
    }
}
