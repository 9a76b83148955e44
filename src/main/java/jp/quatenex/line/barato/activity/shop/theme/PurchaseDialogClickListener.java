package jp.quatenex.line.barato.activity.shop.theme;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.coin.CoinPurchaseActivity;

import unnamed.ShopDataLoader;

final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
    final ShopThemeDetailActivity act;

    PurchaseDialogClickListener(ShopThemeDetailActivity act) {
        this.act = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Puts the theme into the shared product cache, without overwriting, before opening coin purchase. The result returns to the
        // activity under request code 2.
        ShopDataLoader.getInstance().put(act.theme, false);
        act.startActivityForResult(CoinPurchaseActivity.createIntent(act.context, act.product), 2);
    }
}
