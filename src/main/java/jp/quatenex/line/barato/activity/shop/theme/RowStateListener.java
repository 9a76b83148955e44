package jp.quatenex.line.barato.activity.shop.theme;

/** Hears a row of the user's theme list change what it shows after a download ended. */
interface RowStateListener {
    void onRowStateChanged(ShopThemeMyListRowViewHolder row);
}
