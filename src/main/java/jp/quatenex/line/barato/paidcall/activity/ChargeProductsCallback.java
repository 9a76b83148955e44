/*
 * Builds the product rows once the purchasable products arrive. It stores the list on the activity
 * and inflates one row per product showing its coin amount and price. It tags each buy button with
 * its position so the activity, which is the click listener, can find the product. Errors are
 * shown as a dialog.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PurchaseRequest;

import unnamed.CollectionUtils;
import unnamed.DialogHelper;
import unnamed.LayoutResources;
import unnamed.ApiCallback3;
import unnamed.QuantityStrings;
import unnamed.PluralsResources;
import unnamed.ViewIds;

final class ChargeProductsCallback implements ApiCallback3 {

    ChargeProductsCallback(final ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object result) {
        activity.productList = (List<PurchaseRequest>) result;

        int i = 0;
        for (final PurchaseRequest each : (List<PurchaseRequest>) activity.productList) {
            final View layout = activity.layoutInflater.inflate(LayoutResources.settings_charge_product_layout, null);
            final TextView credit = (TextView) layout.findViewById(ViewIds.setting_credit_charge_menu_credit_text);
            // The coin amount selects the plural form and is also the first format argument, with
            // the display price second.
            final int amount = each.coinAmount;
            credit.setText(QuantityStrings.getQuantityString(PluralsResources.call_setting_credit_charge_menu_credit_plural,
                    amount, amount, each.displayPrice));

            final View button = layout.findViewById(ViewIds.setting_credit_charge_buy_by_credit_button);
            // Positions run 0, 1, 2 in list order, so each tag is a valid index into productList.
            button.setTag(i++);
            button.setOnClickListener(activity);

            activity.productsLayout.addView(layout);
        }

        // The monthly plan button is shown or hidden only when at least one product exists; for an
        // empty list its visibility is left unchanged.
        if (CollectionUtils.isNotEmpty(activity.productList)) {
            activity.monthlyPlanButton.setVisibility(activity.isMonthlyPlanAvailable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onError(final Exception e) {
        DialogHelper.showError(activity, e);
    }

    final ChargeActivity activity;
}
