package jp.quatenex.line.barato.activity.shop.theme;

import android.content.DialogInterface;

import unnamed.PurchaseRequestManager;

/** The user confirmed stopping the download of a row's theme. */
final class RowInfoDialogListener implements DialogInterface.OnClickListener {
    final ShopThemeMyListRowViewHolder row;

    RowInfoDialogListener(ShopThemeMyListRowViewHolder row) {
        this.row = row;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PurchaseRequestManager.getInstance().getPaymentClient().cancel(row.request);
        row.updateButtons();
    }
}
