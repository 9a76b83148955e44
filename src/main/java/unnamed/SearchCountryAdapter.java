/*
 * Binds PhoneEntry search results to rows of flag, name and dialing code, and reuses rows through
 * a SearchCountryViewHolder kept in the view tag. setSelectedCode only stores the keyword that
 * formatText reads. The caller must redraw the list for a new keyword to appear.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;

/**
 * Country search results. The name and dialing code are passed through ChargeTextUtil.highlightKeyword
 * with selectedCode whenever selectedCode is not empty.
 */
public final class SearchCountryAdapter extends ArrayAdapter {
    Context context;
    String selectedCode;
    Resources resources;
    float textSizeLarge;
    float textSizeSmall;
    private int layoutResId;
    private LayoutInflater inflater;

    public SearchCountryAdapter(Context context, int layoutResId, ArrayList items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        resources = context.getResources();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts density-independent sizes to pixels for this screen: at a density of 2.0, 12 dp
        // gives 24 px and 12.67 dp gives 25.34 px.
        textSizeSmall = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, metrics);
        textSizeLarge = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.67F, metrics);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PhoneEntry country = (PhoneEntry) getItem(position);
        SearchCountryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new SearchCountryViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (SearchCountryViewHolder) convertView.getTag();
        }
        // contactId serves as the drawable resource id of the flag.
        holder.flagImage.setImageResource(country.contactId);
        holder.nameText.setText(formatText(country.displayName));
        holder.codeText.setText(formatText(country.getInternationalNumber()));
        return convertView;
    }

    /**
     * When StringUtils.isNotEmpty rejects the keyword, the plain String is returned unchanged.
     * Otherwise the row shows whatever CharSequence the highlighter builds for this keyword and
     * text.
     */
    private CharSequence formatText(String text) {
        return StringUtils.isNotEmpty(selectedCode) ? ChargeTextUtil.highlightKeyword(context, selectedCode, text) : text;
    }

    /**
     * Does not notify the adapter; already drawn rows keep their old highlighting until they are
     * bound again.
     */
    public final void setSelectedCode(String code) {
        selectedCode = code;
    }
}
