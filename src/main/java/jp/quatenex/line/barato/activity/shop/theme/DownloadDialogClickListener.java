/*
 * On a click, asks the user whether to stop a download that is in progress. The dialog is built
 * from the activity's context, stored in act.dialog and then shown.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.DialogInterface;
import android.view.View;

import jp.quatenex.line.barato.R;

import unnamed.AlertDialogBuilder;

final class DownloadDialogClickListener implements View.OnClickListener {
    final ShopThemeDownloadActivity act;

    DownloadDialogClickListener(ShopThemeDownloadActivity act) {
        this.act = act;
    }

    @Override
    public final void onClick(View v) {
        // Cancel is the positive button and hands off to DownloadCancelClickListener, while
        // Continue is the negative button with no listener of its own.
        act.dialog = new AlertDialogBuilder(act.context)
                .setMessage(act.context.getString(R.string.shop_download_downloading))
                .setPositiveButton(act.context.getString(R.string.cancel), new DownloadCancelClickListener(act))
                .setNegativeButton((CharSequence) act.context.getString(R.string.continue_btn), (DialogInterface.OnClickListener) null)
        .create();
        if (act.dialog != null) {
            act.dialog.show();
        }
    }
}
