/*
 * Opens the coin purchase or purchase-history screen for content ids starting with "purchaseCoin"
 * or "purchaseHistory", but only when the carrier store reports the pay service as available. Any
 * other id, or an unavailable service, returns false.
 */
package jp.quatenex.line.barato.activity.schemeservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.activity.coin.CoinHistoryActivity;
import jp.quatenex.line.barato.activity.coin.CoinPurchaseActivity;

import unnamed.AllianceCarrierManager;
import unnamed.FeatureType;

public final class CoinSchemeHandler implements SchemeHandler
{
    @Override
    public final boolean handle(Context context, String contentId, boolean fromPush)
    {
        boolean result = false;
        if (AllianceCarrierManager.getInstance().getStore().isAvailable(FeatureType.PAY_SERVICE)) {
            if (contentId != null) {
                if (contentId.startsWith("purchaseCoin")) {
                    context.startActivity(CoinPurchaseActivity.createIntent(context, null));
                    result = true;
                } else if (contentId.startsWith("purchaseHistory")) {
                    context.startActivity(new Intent(context, CoinHistoryActivity.class));
                    result = true;
                }
            }
            // activity 이동시 animation을 지정해 준다.
            if(result){
            	// The transition is overridden only when a screen was started and the context is
            	// an Activity. The two values are passed as the enter and exit animation
            	// resources.
            	if(context instanceof Activity){
            		((Activity) context).overridePendingTransition(2130968583, 2130968582);
            	}
            }
        }

        return result;
    }
}
