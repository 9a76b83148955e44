package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;
import android.view.View;

import jp.quatenex.line.barato.paidcall.model.PurchaseRequest;

import unnamed.DialogUtils;
import unnamed.StringResourceIds;
import unnamed.VoipInfo;
import unnamed.VoipManager;

/**
 * Confirms a purchase for the product whose row index is stored in the view's tag.
 */
final class ChargeBuyClickListener implements DialogInterface.OnClickListener {

	final ChargeActivity activity;
	final View view;
	
	ChargeBuyClickListener(ChargeActivity activity, View view)
	{
		this.activity = activity;
		this.view = view;
	}
	
	/* (非 Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        Integer position = (Integer) view.getTag();
        PurchaseRequest product = (PurchaseRequest) activity.productList.get(position);

        // Where the plans are sold on the web store, credits are bought there too and the selected
        // product is not used. Opening the page is blocked while a call is in progress.
        if (activity.isMonthlyPlanAvailable)
        {
            if (VoipInfo.isOnCalling())
            {
                DialogUtils.showMessageResDialog(activity, StringResourceIds.call_charge_block_on_calling, null, null);
            }
            else
            {
                activity.openPurchasePage(false);
            }
        }
        else
        {
            // Otherwise pay for the selected product directly; the outcome goes to
            // ChargeResultCallback.
            VoipManager.requestPayment(activity, product, new ChargeResultCallback(this));
        }
	}
}
