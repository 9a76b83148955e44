package jp.quatenex.line.barato.activity.registration;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;

/**
 * Pages of the registration intro. Each page shows its image once loaded; its way buttons call
 * the activity's onClick.
 */
final class PageAdapter extends PagerAdapter
{
    private List items = new ArrayList();

    final void setItems(List items)
    {
        this.items = items == null ? new ArrayList() : items;
        notifyDataSetChanged();
    }

    final void release()
    {
        this.items = new ArrayList();
    }

    @Override
    public final int getCount()
    {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        PageItem item = (PageItem) this.items.get(position);
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.registration_way_page, container, false);
        if (item.isDrawableLoaded.get())
            ((ImageView) page.findViewById(R.id.intro_bg_image)).setImageDrawable(item.drawable);
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
