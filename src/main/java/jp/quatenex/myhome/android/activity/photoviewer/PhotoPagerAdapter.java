/*
 * Pager adapter for the photo viewer. It keeps one PhotoPageView per position in a map and reuses
 * that page when the pager asks for the position again. The count comes from the activity's post:
 * zero with no post, one for a link card, otherwise one per image. Selecting a page updates the
 * activity's selected index, loads a page whose photo failed again, and resets the zoom on the
 * pages on either side. reloadVisiblePages asks the selected page and its neighbours to load
 * again.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.support.v4.view.StoppableViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.HashMap;

import unnamed.FragmentHost;
import unnamed.LogHolder;
import unnamed.Logger;
import unnamed.MediaItemView;

public final class PhotoPagerAdapter extends PagerAdapter
    implements FragmentHost
{

    private PhotoViewerActivity activity;
    /**
     * Keyed by position. destroyItem resets a page but keeps it in the map, and clearViews is what
     * empties it.
     */
    HashMap pages;

    public PhotoPagerAdapter(PhotoViewerActivity photovieweractivity)
    {
        activity = photovieweractivity;
        pages = new HashMap<>();
    }

    @Override
    public final Object instantiateItem(View view, int i)
    {
        Logger logger2 = LogHolder.logger;
        logger2.debug((new StringBuilder("photoviewer instantiateItem at ")).append(i).toString());
        StoppableViewPager pager = (StoppableViewPager)view;
        PhotoPageView photopageview = (PhotoPageView)pages.get(i);
        // A page is created once per position and then reused across destroy and instantiate.
        if (photopageview == null)
        {
            photopageview = new PhotoPageView(activity, i);
            registerItemView(i, photopageview);
        }
        // A reused page is loaded again here, because destroyItem reset its views.
        photopageview.loadPage(i);
        pager.addView(photopageview.rootView);
        return photopageview;
    }

    @Override
    public final void destroyItem(View view, int position, Object obj)
    {
        PhotoPageView photopageview = (PhotoPageView)obj;
        Logger logger2 = LogHolder.logger;
        logger2.debug((new StringBuilder("photoviewer destroyItem at ")).append(photopageview.getPosition()).toString());
        photopageview.presenter.resetViews();
        ((StoppableViewPager)view).removeView(photopageview.rootView);
    }

    @Override
    public final int getCount()
    {
        if (activity.post == null)
        {
            return 0;
        }
        if (activity.photoOfLinkCard)
        {
            return 1;
        }
        return activity.post.content.images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        // Pages match by the root view that instantiateItem added to the pager.
        return view == ((PhotoPageView)obj).rootView;
    }

    @Override
    public final void registerItemView(int i, MediaItemView mediaitemview)
    {
        pages.put(i, (PhotoPageView)mediaitemview);
    }

    @Override
    public final MediaItemView getCurrentItemView()
    {
        return (MediaItemView)pages.get(activity.selectedIndex);
    }

    /**
     * The body is empty, so PagerAdapter's own notification is not run and the pager hears of no
     * change through this call.
     */
    @Override
    public final void notifyDataSetChanged()
    {
    }

    @Override
    public final CharSequence getPageTitle(int i)
    {
        return null;
    }

    public final void onPageSelected(int index)
    {
        activity.selectedIndex = index;
        PhotoPageView photopageview = (PhotoPageView)pages.get(index);
        // Only a page whose full photo failed is loaded again when it is selected.
        if (photopageview != null && photopageview.presenter.displayState.equals(DownloadState.FAILED))
        {
            photopageview.loadPage(index);
        }
        // The pages on either side are reset so they appear unzoomed when swiped to. For example,
        // selecting 0 of 3 resets only page 1.
        int previous = activity.selectedIndex - 1;
        int next = activity.selectedIndex + 1;
        if (previous >= 0)
        {
            MediaItemView previousPage = (MediaItemView)pages.get(previous);
            if (previousPage != null)
            {
                previousPage.resetZoom();
            }
        }
        if (next < getCount())
        {
            MediaItemView nextPage = (MediaItemView)pages.get(next);
            if (nextPage != null)
            {
                nextPage.resetZoom();
            }
        }
    }

    /** The page kept for the position, or null before it was first shown. */
    public final Object getItem(int index)
    {
        return pages.get(index);
    }

    /** Drops the kept pages. */
    public final void clearViews()
    {
        pages.clear();
    }

    @Override
    public final int getItemPosition(Object obj)
    {
        // Each page reports the position it was created for.
        return ((PhotoPageView)obj).getPosition();
    }

    /**
     * This relies on the map already holding pages for the selected index and for each neighbour
     * inside 0 to getCount() - 1.
     */
    public final void reloadVisiblePages()
    {
        int i = activity.selectedIndex;
        int previous = i - 1;
        int next = i + 1;
        ((PhotoPageView)pages.get(i)).loadPage(i);
        if (previous >= 0)
        {
            ((PhotoPageView)pages.get(previous)).loadPage(previous);
        }
        if (next < getCount())
        {
            ((PhotoPageView)pages.get(next)).loadPage(next);
        }
    }
}
