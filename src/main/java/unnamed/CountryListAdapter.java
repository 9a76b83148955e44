package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

/**
 * One section of the country picker (recent, popular or all countries): a row per country with
 * its flag, name and calling code, the typed keyword highlighted, and a check on the country
 * picked before.
 */
public final class CountryListAdapter extends BaseAdapter {
    private final Context context;
    private final String selectedCode;
    private final LayoutInflater inflater;
    private List<PhoneEntry> items = new ArrayList<PhoneEntry>();
    private String keyword;

    public CountryListAdapter(Context context, String selectedCode) {
        this.context = context;
        this.selectedCode = selectedCode;
        this.inflater = LayoutInflater.from(context);
    }

    /** Shows these countries, with the keyword highlighted (none when null). */
    public final void setItems(String keyword, List<PhoneEntry> items) {
        this.keyword = keyword;
        this.items = items == null ? new ArrayList<PhoneEntry>() : items;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    private CharSequence highlight(String text) {
        return StringUtils.isNotEmpty(keyword) ? ChargeTextUtil.highlightKeyword(context, keyword, text) : text;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.country_list_item, parent, false);
        }
        PhoneEntry country = items.get(position);
        ((ImageView) convertView.findViewById(ViewIds.country_image)).setImageResource(country.contactId);
        ((TextView) convertView.findViewById(ViewIds.country_name_text)).setText(highlight(country.displayName));
        ((TextView) convertView.findViewById(ViewIds.country_phone_code_text))
                .setText(highlight(country.getInternationalNumber()));
        convertView.findViewById(ViewIds.country_check_image)
                .setVisibility(country.label != null && country.label.equals(selectedCode) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
