/*
 * Supplies image viewer pages to a StoppableViewPager and keeps one ImagePageHolder per position
 * in a sparse array, so a revisited position reuses its holder. Each instantiation reloads the
 * holder with the activity's thumbnail and picture URLs. Destruction cancels the holder's image
 * loads and removes its view, but leaves the holder in the array.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.support.v4.view.StoppableViewPager;
import android.util.SparseArray;
import android.view.View;

import unnamed.FragmentHost;
import unnamed.MediaItemView;

public final class ImageViewerPagerAdapter
    extends android.support.v4.view.PagerAdapter
    implements FragmentHost
{
    ShopThemeImageViewerActivity activity;
    SparseArray pages;

    public ImageViewerPagerAdapter(ShopThemeImageViewerActivity activity)
    {
        this.activity = activity;
        // The picture count is only an initial capacity; getCount reads the count again on every
        // call.
        pages = new SparseArray(activity.getPictureCount());
    }

    @Override
    public final Object instantiateItem(View view, int i)
    {
        StoppableViewPager stoppableviewpager = (StoppableViewPager) view;
        ImagePageHolder holder = (ImagePageHolder) pages.get(i);
        if (holder == null)
        {
            holder = new ImagePageHolder(activity, i);
            registerItemView(i, holder);
        }
        // load runs on every instantiation, even for a reused holder, with bypassCacheCheck false
        // so the preview path stays possible.
        holder.load(i, activity.getThumbnailUrl(i), activity.getPictureUrl(i), false);
        stoppableviewpager.addView(holder.view);
        return holder;
    }

    @Override
    public final CharSequence getPageTitle(int i)
    {
        return null;
    }

    @Override
    public final MediaItemView getCurrentItemView()
    {
        // Returns null when the selected index has never been instantiated.
        return (MediaItemView)pages.get(activity.selectedIndex);
    }

    @Override
    public final void registerItemView(int i, MediaItemView mediaitemview)
    {
        pages.put(i, (ImagePageHolder)mediaitemview);
    }

    @Override
    public final void destroyItem(View view, int position, Object obj)
    {
        ImagePageHolder imagepageholder = (ImagePageHolder)obj;
        // Pending loads for both image views are cancelled and cleared before the page view is
        // detached.
        imagepageholder.activity.drawableImage.cancelAndClear(imagepageholder.previewImage);
        imagepageholder.activity.drawableImage.cancelAndClear(imagepageholder.zoomImage);
        ((StoppableViewPager)view).removeView(imagepageholder.view);
    }

    @Override
    public final int getCount()
    {
        return activity.getPictureCount();
    }

    @Override
    public final void notifyDataSetChanged()
    {
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == ((ImagePageHolder)obj).view;
    }

    @Override
    public final int getItemPosition(Object obj)
    {
        return ((ImagePageHolder)obj).getPosition();
    }
}
