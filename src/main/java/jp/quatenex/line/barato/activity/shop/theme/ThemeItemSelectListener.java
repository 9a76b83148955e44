/*
 * On a cell click, passes the cell's theme to the product list listener's onProductSelected; with
 * a null listener the click does nothing.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import jp.quatenex.line.barato.activity.shop.ProductListListener;

import unnamed.Product;

/** 
 * The listener on each cell.
 */
final class ThemeItemSelectListener implements View.OnClickListener {

    final ThemeItemCellHolder cell;

    final ProductListListener listener;

    /**
     * The Product shown in the cell, as given to the constructor.
     */
    final Product sticker;

    ThemeItemSelectListener(final ThemeItemCellHolder cell,
            final ProductListListener listener, final Product sticker) {
        this.cell = cell;
        this.listener = listener;
        this.sticker = sticker;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onProductSelected(sticker);
        }
    }

}
