/*
 * Search result row showing an address with map and call buttons. The constructor inflates the
 * layout and attaches one listener to each button, each listener holding this row. bindItem only
 * replaces the address text and leaves the listeners in place.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import unnamed.SearchAddressItem;
import unnamed.SearchRowItem;

public class YPAddressView extends SearchRowView {
    
    private TextView addressText;
    private ImageView mapButton;
    private ImageView callButton;
    
    public YPAddressView(final Context context) {
        super(context);
        
        LayoutInflater.from(getContext()).inflate(R.layout.search_row_yp_address, this);
        
        addressText = (TextView) findViewById(R.id.yp_address_text);
        
        mapButton = (ImageView) findViewById(R.id.yp_map_button);
        mapButton.setOnClickListener(new MapClickListener(this));
        
        callButton = (ImageView) findViewById(R.id.yp_call_button);
        callButton.setOnClickListener(new CallClickListener(this));

        // This row uses the main-view common theme, whereas the other search rows here use the
        // friend-list item theme.
        ThemeManager.applyThemeToView(this, new ThemeKey[]{ThemeKey.SEARCH_YP_ADDRESS_ROW, ThemeKey.MAIN_VIEW_COMMON});
    }
    
    @Override
    public final void bindItem(SearchRowItem searchRowItem) {
        // Expects a SearchAddressItem; any other item type fails the cast.
        SearchAddressItem item = (SearchAddressItem) searchRowItem;
        addressText.setText(item.getAddress());
    }
}
