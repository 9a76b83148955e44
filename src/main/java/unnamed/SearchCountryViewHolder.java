/*
 * Caches the flag image and the name and code texts of one search result row. They are looked up
 * once when SearchCountryAdapter inflates the row and are reused through its view tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SearchCountryViewHolder {
    final SearchCountryAdapter adapter;
    ImageView flagImage;
    TextView nameText, codeText;

    public SearchCountryViewHolder(SearchCountryAdapter parent, View view) {
        adapter = parent;
        flagImage = (ImageView) view.findViewById(ViewIds.price_table_search_country_image);
        nameText = (TextView) view.findViewById(ViewIds.price_table_search_country_name_text);
        codeText = (TextView) view.findViewById(ViewIds.price_table_search_country_code_text);
    }
}
