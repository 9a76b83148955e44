/*
 * Shows call rates as rows of a name and a price, converting each CallRate's rate with the chosen
 * currency's credit rate. The currency is looked up once at construction from CallHistoryDatabase,
 * using the code from CallerIdPrefs. A currency change therefore takes effect only in a new
 * adapter. When no rate is stored, every row's layout is hidden.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

import jp.quatenex.line.barato.paidcall.model.CarrierType;
import jp.quatenex.line.barato.paidcall.model.CurrencyRate;
import jp.quatenex.line.barato.paidcall.model.CallRate;

public final class RateListAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResId;
    private LayoutInflater inflater;
    private CurrencyRate currency;

    public RateListAdapter(Context context, int layoutResId, ArrayList items) {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        currency = CallHistoryDatabase.getInstance(context).getCurrencyRate(CallerIdPrefs.getCurrencyCode(context));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CallRate rate = (CallRate) getItem(position);
        RateViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, parent, false);
            holder = new RateViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RateViewHolder) convertView.getTag();
        }
        // With no currency the row is hidden and its texts are left unfilled. Because currency is
        // fixed for the adapter's lifetime, all rows take the same branch.
        if (currency == null)
            holder.layout.setVisibility(View.GONE);
        else {
            holder.nameText.setText(rate.rateName);
            BigDecimal bigdecimal;
            // whole-number rates are shown without a fractional part
            if (currency.creditRate - (int) currency.creditRate == 0.0)
                bigdecimal = new BigDecimal(String.valueOf((int) currency.creditRate));
            else
                bigdecimal = new BigDecimal(String.valueOf(currency.creditRate));
            // Both factors are converted through String.valueOf, so BigDecimal works from the
            // printed decimal digits. Example: a creditRate of 2.0 becomes "2", and a rate of 0.15
            // gives 2 × 0.15 = 0.30.
            BigDecimal amount = new BigDecimal(String.valueOf(rate.rate));
            BigDecimal total = bigdecimal.multiply(amount);
            // For a currency code equal to CarrierType.LCC, the price is prefixed by a string
            // resource. Otherwise it is prefixed by the currency sign, for example the sign
            // followed by 0.30.
            if (TextUtils.equals(currency.currencyCode, CarrierType.LCC.toString())) {
                holder.rateText.setText(context.getString(StringResourceIds.call_selected_currency_credit) + total);
            } else {
                holder.rateText.setText(currency.currencySign + total);
            }
        }
        return convertView;
    }
}
