/*
 * Holds the cells of one grid row and fills them from a list of themes. The constructor collects
 * up to three cell views by id, and bind walks these cells in order, giving the i-th theme to the
 * i-th cell. A cell with a theme shows its title, its price or downloading state, its first detail
 * icon, its badge and a click listener. A cell past the end of the list becomes invisible.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.shop.ProductListListener;

import unnamed.Product;
import unnamed.IconType;
import unnamed.PurchaseRequestManager;
import unnamed.ShopType;
import unnamed.ThemeDownloadRequest;
import unnamed.BaseImageFactory;

/** This holds 3 views.
 * 
 */
final class ThemeItemRowHolder {
    
    final ShopThemeMainActivity activity;
    
    ArrayList cells;

    final int cellCount;
    ThemeItemRowHolder(ShopThemeMainActivity activity, View convertView) {
        super();

        this.activity = activity;
        
        cells = new ArrayList();

        View view;

        // A cell id missing from the layout is skipped, so cellCount may be below three, and bind
        // only touches cells that exist.
        view = convertView.findViewById(R.id.theme_list_compo_cell_1);
        if (view != null) {
            cells.add(new ThemeItemCellHolder(activity, view));
        }

        view = convertView.findViewById(R.id.theme_list_compo_cell_2);
        if (view != null) {
            cells.add(new ThemeItemCellHolder(activity, view));
        }

        view = convertView.findViewById(R.id.theme_list_compo_cell_3);
        if (view != null) {
            cells.add(new ThemeItemCellHolder(activity, view));
        }

        cellCount = cells.size();
        
    }

    //===================================
    
    public final void bind(BaseImageFactory imageLoader, List themes, ProductListListener itemSelectListener)
    {
        final int dataCount = themes.size();

        for (int i = 0; i < cellCount; i++) {
            final ThemeItemCellHolder cell = (ThemeItemCellHolder) cells.get(i);
            // With two themes and three cells, the third cell gets null and is set INVISIBLE,
            // which keeps its space so the other cells don't shift.
            final Product theme = i < dataCount ? (Product) themes.get(i) : null;

            if (theme != null) {
                cell.titleText.setText(theme.getTitle());
                // A download request built from the shop type, theme id and latest version is
                // checked against the payment client. While that request runs, the price layout is
                // hidden and the price text says downloading.
                if (PurchaseRequestManager.getInstance().getPaymentClient().isRunning(new ThemeDownloadRequest(ShopType.THEME, theme.getId(), theme.getLatestVersion()))) {
                    cell.priceLayout.setVisibility(View.GONE);
                    cell.priceText.setText(R.string.store_button_downloading);
                } else {
                    cell.priceLayout.setVisibility(View.VISIBLE);
                    cell.priceText.setText(theme.getPriceText());
                }
                
                final List tmpList = theme.getImageUrls(IconType.DETAIL_ICON);
                // With no URL or no image loader, the thumbnail is cleared so a recycled cell
                // shows no other theme's image.
                if (tmpList.size() > 0 && imageLoader != null) {
                    imageLoader.displayImage(cell.thumbnail, (String) tmpList.get(0), null);
                } else {
                    cell.thumbnail.setImageDrawable(null);
                }

                cell.badge.setVisibility(theme.hasBadge() ? View.VISIBLE : View.GONE);
                // A new listener is attached on each bind, so a click reports the theme the cell
                // shows now.
                cell.root.setOnClickListener(new ThemeItemSelectListener(cell, itemSelectListener, theme));
                cell.root.setVisibility(View.VISIBLE);
            } else {
                cell.root.setVisibility(View.INVISIBLE);
            }
        }

    }
    
}
