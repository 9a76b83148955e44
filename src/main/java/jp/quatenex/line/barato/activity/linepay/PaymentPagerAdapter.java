/*
 * Supplies the two pages of a ViewPager and keeps a pair of tab views in step with the current
 * page. Every page comes from one layout with a caption and an image. The image depends on the
 * page and on whether countryCode matches Locale.TAIWAN's country code, ignoring case. After each
 * pager update, finishUpdate leaves only the current page's tab selected.
 */
package jp.quatenex.line.barato.activity.linepay;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

final class PaymentPagerAdapter extends PagerAdapter
{
    final String countryCode;
    final Activity activity;
    final View[] tabs;

    /**
     * tabs must hold at least two views. The first starts selected to match the pager's initial
     * page 0.
     */
    public PaymentPagerAdapter(Activity activity, View[] tabs, String countryCode)
    {
        this.activity = activity;
        this.tabs = tabs;
        this.countryCode = countryCode;
        this.tabs[0].setSelected(true);
        this.tabs[1].setSelected(false);
    }

    public final int getCount()
    {
        // Fixed at 2, matching the tab array and the loop bound in finishUpdate(View).
        return 2;
    }

    public final int getItemPosition(Object object)
    {
        // -2 is PagerAdapter.POSITION_NONE. On notifyDataSetChanged the pager discards every page
        // and calls instantiateItem again, which re-reads countryCode.
        return -2;
    }

    public final boolean isViewFromObject(View view, Object object)
    {
        // An identity check is enough because instantiateItem(ViewGroup, int) returns the inflated view itself
        // as the page object.
        return view == object;
    }

    public final void finishUpdate(View pager)
    {
        // Every other tab is cleared before the current one is selected. For example, moving to
        // page 1 leaves tab 0 unselected and tab 1 selected.
        int i = ((ViewPager)pager).getCurrentItem();
        for (int j = 0; j < 2; j++)
            if (j != i)
                tabs[j].setSelected(false);
        tabs[i].setSelected(true);
    }

    public final void destroyItem(View pager, Object view)
    {
        ((ViewPager)pager).removeView((View)view);
    }

    public final Object instantiateItem(ViewGroup container, int position)
    {
        // The view is inflated with no parent and added to the container below. The view itself is
        // returned as the page key that isViewFromObject compares against.
        View view = ((LayoutInflater)activity.getSystemService("layout_inflater")).inflate(2130903492, null);
        ImageView imageView = (ImageView)view.findViewById(2131625829);
        TextView textView = (TextView)view.findViewById(2131625828);
        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        if (position == 0)
        {
            textView.setText(2131167211);
            // A null or empty countryCode takes the default image, the same as any code other than
            // Taiwan's.
            if ((!TextUtils.isEmpty(countryCode)) && (countryCode.equalsIgnoreCase(Locale.TAIWAN.getCountry())))
                imageView.setImageResource(2130839042);
            else
                imageView.setImageResource(2130839041);
        }
        else
        {
            textView.setText(2131167212);
            if ((!TextUtils.isEmpty(countryCode)) && (countryCode.equalsIgnoreCase(Locale.TAIWAN.getCountry())))
            {
                imageView.setImageResource(2130839044);
            }
            else
            {
                imageView.setImageResource(2130839043);
            }
        }
        container.addView(view);
        container.invalidate();
        return view;
    }
}
