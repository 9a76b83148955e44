package jp.quatenex.line.barato.activity.shop.theme;

import android.content.Context;
import android.content.DialogInterface;

import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ThemeQueries;

/**
 * The user confirmed removing a row's theme from the list: it is deleted from the stored themes,
 * and the list is read again.
 */
final class RowDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ShopThemeMyListRowViewHolder row;

    RowDeleteConfirmListener(ShopThemeMyListRowViewHolder row) {
        this.row = row;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final String productId = row.theme.productId;
        final Context context = row.getContext();
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ThemeQueries.deleteByIdentifier(DatabaseManager.getWritable(DbType.MAIN), productId);
                if (context instanceof ShopThemeMyListActivity) {
                    final ShopThemeMyListActivity activity = (ShopThemeMyListActivity) context;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.dataLoader.load(activity, true);
                        }
                    });
                }
            }
        });
    }
}
