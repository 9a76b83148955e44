/*
 * Fills country rows for a list of PhoneEntry items and reuses inflated rows through a
 * CountryViewHolder kept in the view tag. A check image marks only the row whose label equals
 * selectedCode. setSelectedCode just stores the code and does not notify the list, so the caller
 * must trigger a redraw.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

public final class CountryListAdapter2 extends ArrayAdapter {
    Context context;
    String selectedCode;
    Resources resources;
    private int layoutResId;
    private LayoutInflater inflater;

    public CountryListAdapter2(Context context, int layoutResId, ArrayList items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        resources = context.getResources();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PhoneEntry country = (PhoneEntry) getItem(position);
        CountryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new CountryViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }
        // label.equals(null) is false, so with no selection every check is hidden. Both branches
        // set visibility because a recycled row keeps the state of its previous position.
        if (country.label.equals(selectedCode))
            holder.checkImage.setVisibility(View.VISIBLE);
        else {
            holder.checkImage.setVisibility(View.GONE);
        }
        // contactId is used here as the drawable resource id of the flag.
        holder.flagImage.setImageResource(country.contactId);
        holder.nameText.setText(country.displayName);
        holder.codeText.setText(country.getInternationalNumber());
        return convertView;
    }

    public final void setSelectedCode(String code) {
        selectedCode = code;
    }
}
