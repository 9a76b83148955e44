/*
 * Handles the confirm button of a purchase dialog for one product row. It looks up the product by
 * the row's tag, then branches on registration. Registered users go to the purchase page unless a
 * call is active; everyone else buys credit directly, and ChargeConfirmCallback reports the
 * result.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;
import android.view.View;

import jp.quatenex.line.barato.paidcall.model.PurchaseRequest;

import unnamed.CallSettingsManager;
import unnamed.CallState;
import unnamed.DialogHelper;
import unnamed.StringResourceIds;

final class ChargeConfirmListener implements DialogInterface.OnClickListener {

    ChargeConfirmListener(final ChargeActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The tag is expected to be the zero-based Integer position that ChargeProductsCallback
        // stores on each buy button.
        final Integer index = (Integer) view.getTag();
        final PurchaseRequest product = (PurchaseRequest) activity.productList.get(index);
        if (CallSettingsManager.isRegistered()) {
            if (CallState.isCalling()) {
                DialogHelper.showDialogWithMessageId(activity, StringResourceIds.call_charge_block_on_calling,
                        null, null);
            } else {
                activity.openPurchasePage(false);
            }
        } else {
            CallSettingsManager.purchaseCredit(activity, product, new ChargeConfirmCallback(this));
        }
    }

    final ChargeActivity activity;
    final View view;
}
