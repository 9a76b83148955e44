/*
 * Fills the charge screen with one row per product when the product list arrives. The list is
 * stored on the activity first, because the buy buttons are resolved against it later. Each row
 * shows a plural credit label and has a buy button that is tagged with the product's index and
 * handled by the activity. When loading fails, the error is shown in a dialog instead.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.widget.TextView;
import java.util.List;
import jp.quatenex.line.barato.paidcall.model.PurchaseRequest;
import unnamed.ApiCallback3;
import unnamed.DialogUtils;
import unnamed.ListUtils;
import unnamed.QuantityStrings;
import unnamed.PluralsResources;
import unnamed.ViewIds;
import unnamed.LayoutResources;




final class ChargeProductListCallback implements ApiCallback3 {

	final ChargeActivity activity;
	
	ChargeProductListCallback(ChargeActivity activity)
	{
		this.activity = activity;
	}

	/* (非 Javadoc)
	 * @see unnamed.ApiCallback3#onSuccess(java.lang.Object)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(Object result)
    {
        // The list is kept on the activity because ChargeBuyClickListener later reads
        // productList.get(tag) to find the product a button belongs to.
        this.activity.productList = (List) result;
        int index = 0;
        for (PurchaseRequest product : (List<PurchaseRequest>) this.activity.productList)
        {
            View productLayout = this.activity.layoutInflater.inflate(LayoutResources.settings_charge_product_layout, null);
            ((TextView) productLayout.findViewById(ViewIds.setting_credit_charge_menu_credit_text))
                    .setText(QuantityStrings.getQuantityString(PluralsResources.call_setting_credit_charge_menu_credit_plural,
                            product.coinAmount, Integer.valueOf(product.coinAmount), product.displayPrice));

            View buyButton = productLayout.findViewById(ViewIds.setting_credit_charge_buy_by_credit_button);
            // The tag must equal the product's position in productList, which is why index starts
            // at 0 and rises once per row in list order.
            buyButton.setTag(index);
            buyButton.setOnClickListener(this.activity);

            this.activity.productsLayout.addView(productLayout);

            index++;
        }

        // The monthly plan button's visibility is only changed once at least one product has
        // loaded, so with an empty list it keeps its previous state.
        if (ListUtils.isNotEmpty((List) this.activity.productList))
        {
        	this.activity.monthlyPlanButton.setVisibility(this.activity.isMonthlyPlanAvailable ? View.VISIBLE : View.GONE);
        }
    }

	@Override
	public final void onError(Exception exception)
    {
        DialogUtils.showError(activity, exception);
    }
}
