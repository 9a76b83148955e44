/*
 * Holds the views of one grid cell, looked up once by id from the cell's root so that binding does
 * not search the hierarchy again. The constructor also sets the overlay's background drawable,
 * once per cell rather than on every bind.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.toybox.drawablefactory.DImageView;

final class ThemeItemCellHolder {
    
    ThemeItemCellHolder(ShopThemeMainActivity activity, View itemView) {
        super();
        
        this.activity = activity;
        
        // The root view receives the cell's click listener and its visibility changes.
        root = itemView;
        
        thumbnail = (DImageView) itemView.findViewById(R.id.theme_image);
        itemView.findViewById(R.id.theme_image_overlay).setBackgroundResource(R.drawable.overlay_application);
        badge = (ImageView) itemView.findViewById(R.id.theme_image_badge);
        titleText = (TextView) itemView.findViewById(R.id.theme_title);
        priceLayout = itemView.findViewById(R.id.theme_price_layout);
        priceText = (TextView) itemView.findViewById(R.id.theme_price);
    }

    //===================================

    final ShopThemeMainActivity activity;
    
    final View root;
    
    final DImageView thumbnail;
    
    final ImageView badge;
    
    final TextView titleText;
    
    final View priceLayout;
    
    final TextView priceText;
    
}
