/*
 * Supplies country rows for the phone screen's spinner. The closed spinner shows each
 * CountryEntry's display name in an inflated TextView. The drop-down list builds rows differently
 * for entries with and without a country code. Drop-down rows for real countries are kept in the
 * items list and reused once they are detached from a parent. CountrySpinnerListener and
 * PhoneHelpClickListener empty that cache through clearItems.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CountryAdapter extends ArrayAdapter
    implements SpinnerAdapter
{
    private final LayoutInflater inflater;
    /**
     * Cache of drop-down TextViews handed out for entries that have a country code; rows stay here
     * until clearItems, so the list only grows between clears.
     */
    private List items = new ArrayList();
    final InputPhoneActivity activity;

    public CountryAdapter(InputPhoneActivity activity, Context context, List objects)
    {
        super(context, 2131626085, objects);
        this.activity = activity;
        this.inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        View row = view;
        // A new row is inflated only when the list offers no view to recycle; a recycled view is
        // cast to TextView, so this layout must inflate a TextView.
        if (row == null)
        {
            row = this.inflater.inflate(2130903559, parent, false);
        }
        ((TextView)row).setText(((CountryEntry)getItem(position)).getDisplayName());
        return row;
    }

    public final void clearItems()
    {
        this.items.clear();
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent)
    {
        CountryEntry entry = (CountryEntry)getItem(position);
        Object row;
        // Entries with a null country code get a freshly inflated row on every call, with its
        // click listener cleared, and are never cached.
        if (entry.getCountryCode() == null)
        {
            row = (TextView)this.inflater.inflate(2130903560, parent, false);
            ((TextView)row).setText(entry.getDisplayName());
            ((TextView)row).setOnClickListener(null);
        }
        else
        {
            // Reuse a cached row that is not attached to a parent.
            Object rowObj = null;
            Iterator iterator = this.items.iterator();
            while (iterator.hasNext())
            {
                TextView candidate = (TextView)iterator.next();
                if (candidate.getParent() == null)
                {
                    rowObj = candidate;
                    break;
                }
            }
            // When no detached cached row exists, the parent ArrayAdapter builds one; passing null
            // as the view means nothing is recycled from the list.
            if (rowObj == null)
                rowObj = (TextView)super.getDropDownView(position, null, parent);
            ((TextView)rowObj).setText(entry.getDisplayName());
            ((TextView)rowObj).setSingleLine(true);
            ((TextView)rowObj).setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            // The contains check keeps a reused row from being added to the cache twice.
            if (!this.items.contains(rowObj))
                this.items.add((TextView)rowObj);
            row = rowObj;
        }
        return (View)row;
    }
}
