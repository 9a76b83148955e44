package jp.quatenex.line.barato.activity.shop.theme;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.coin.CoinPurchaseActivity;

import unnamed.ThemeStore;

final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
    final ShopThemeDetailActivity act;

    PurchaseDialogClickListener(ShopThemeDetailActivity act) {
        this.act = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Saves the theme with false before opening coin purchase. The result returns to the
        // activity under request code 2.
        ThemeStore.getInstance().saveTheme(act.theme, false);
        act.startActivityForResult(CoinPurchaseActivity.createIntent(act.context, act.product), 2);
    }
}
