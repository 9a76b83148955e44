/*
 * Caches the flag, name, code and check views of one country row, so CountryListAdapter2 looks
 * each view up once per inflated row rather than on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CountryViewHolder {
    final CountryListAdapter2 adapter;
    ImageView flagImage, checkImage;
    TextView nameText, codeText;

    public CountryViewHolder(CountryListAdapter2 parent, View view) {
        adapter = parent;
        flagImage = (ImageView) view.findViewById(ViewIds.price_table_country_image);
        nameText = (TextView) view.findViewById(ViewIds.price_table_country_name_text);
        codeText = (TextView) view.findViewById(ViewIds.price_table_country_code_item_text);
        checkImage = (ImageView) view.findViewById(ViewIds.price_table_check_image);
    }
}
