package jp.quatenex.line.barato.activity.shop.theme;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pages of the theme image viewer, one holder per image, made when the pager first shows the
 * page and kept by position so that the pages beside the shown one can be loaded ahead.
 */
final class ThemeImagePagerAdapter extends android.support.v4.view.PagerAdapter
{
    final ShopThemeImageViewerActivity activity;
    final SparseArray holders = new SparseArray();

    ThemeImagePagerAdapter(ShopThemeImageViewerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final int getCount()
    {
        return activity.getPictureCount();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        ThemeImageHolder holder = (ThemeImageHolder) holders.get(position);
        if (holder == null)
        {
            holder = new ThemeImageHolder(activity, position);
            setHolder(position, holder);
            holder.loadImage(position, activity.getThumbnailUrl(position), activity.getPictureUrl(position), false);
        }
        if (holder.view.getParent() == null)
            container.addView(holder.view);
        return holder;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        ThemeImageHolder holder = (ThemeImageHolder) object;
        activity.drawableImage.cancelAndClear(holder.previewImage);
        activity.drawableImage.cancelAndClear(holder.zoomImage);
        container.removeView(holder.view);
        holders.remove(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return view == ((ThemeImageHolder) object).view;
    }

    final void setHolder(int position, ThemeImageHolder holder)
    {
        holders.put(position, holder);
    }

    final ThemeImageHolder getCurrentHolder()
    {
        return (ThemeImageHolder) holders.get(activity.selectedIndex);
    }

    final Object getPage(int position)
    {
        ThemeImageHolder holder = (ThemeImageHolder) holders.get(position);
        return holder != null ? holder.view : null;
    }

    /** A page that was shown zoomed is back at its whole image when the bars come or go. */
    final void toggleControls()
    {
        ThemeImageHolder holder = getCurrentHolder();
        if (holder != null)
            holder.zoomImage.resetZoom();
    }

    /** Reloads the pages made so far whose image failed. */
    final void refresh()
    {
        for (int i = 0; i < holders.size(); i++)
            ((ThemeImageHolder) holders.valueAt(i)).loadIfNeeded();
        notifyDataSetChanged();
    }
}
