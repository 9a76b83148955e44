package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Context;
import android.content.DialogInterface;

import unnamed.DownloadCallback;
import unnamed.PurchaseRequestManager;

/** The user confirmed the download of a row's theme despite the warning: it starts now. */
final class RowStorageConfirmListener implements DialogInterface.OnClickListener {
    final ShopThemeMyListRowViewHolder row;
    final Context context;

    RowStorageConfirmListener(ShopThemeMyListRowViewHolder row, Context context) {
        this.row = row;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PurchaseRequestManager.getInstance().getPaymentClient().download(row.request, new DownloadCallback[] { row.downloadListener });
        row.updateButtons();
    }
}
