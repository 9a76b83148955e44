package jp.quatenex.line.barato.activity.shop.theme;

import android.content.DialogInterface;

import unnamed.PresentRequest;
import unnamed.PurchaseManager;
import unnamed.PurchaseRequestManager;
import unnamed.ShopType;

/**
 * Confirms buying or giving the theme: requests it for the mid with the chosen present option.
 * A paid theme drops the cached balance first, since the purchase changes it.
 */
final class OverlayClickListener implements DialogInterface.OnClickListener {
    final ShopThemeDetailActivity activity;
    final boolean free;
    final String mid;
    final int presentOption;
    final ThemeDetailResultListener resultListener;

    OverlayClickListener(ShopThemeDetailActivity activity, boolean free, String mid, int presentOption,
            ThemeDetailResultListener resultListener) {
        this.activity = activity;
        this.free = free;
        this.mid = mid;
        this.presentOption = presentOption;
        this.resultListener = resultListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!free) {
            PurchaseManager.getInstance().clearBalance();
        }
        PurchaseRequestManager.getInstance().requestPresentBatch(
                new PresentRequest(ShopType.THEME, activity.theme, mid, presentOption), resultListener);
    }
}
