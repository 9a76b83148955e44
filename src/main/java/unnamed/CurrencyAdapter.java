package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jp.quatenex.line.barato.paidcall.model.CurrencyRate;

/**
 * The currencies prices can be shown in, a row each with a check on the one in use; tapping a row
 * makes it the one in use.
 */
public final class CurrencyAdapter extends ArrayAdapter<CurrencyRate> {
    private final int layoutResId;
    private final LayoutInflater inflater;

    public CurrencyAdapter(Context context, int layoutResId, List<CurrencyRate> currencies) {
        super(context, layoutResId, currencies);
        this.layoutResId = layoutResId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
        }
        final CurrencyRate rate = getItem(position);
        ((TextView) convertView.findViewById(ViewIds.currency_text)).setText(rate.currencyName);
        boolean selected = rate.currencyCode != null
                && rate.currencyCode.equals(CallerIdPrefs.getCurrencyCode(getContext()));
        convertView.findViewById(ViewIds.currency_check_image).setVisibility(selected ? View.VISIBLE : View.GONE);
        convertView.findViewById(ViewIds.currency_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallerIdPrefs.setCurrencyCode(getContext(), rate.currencyCode);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
