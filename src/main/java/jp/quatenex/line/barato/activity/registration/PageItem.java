package jp.quatenex.line.barato.activity.registration;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.R;

/**
 * One page of the registration intro: its image, loaded on the page's own task, and the way
 * buttons under it.
 */
final class PageItem
{
    /** The page image; 0 for none. */
    final int imageResId;

    /** A downloaded image that replaces the resource; null while there is none. */
    String imagePath;

    Drawable drawable;

    final AtomicBoolean isDrawableLoaded = new AtomicBoolean(false);

    PageLoadTask loadTask;

    PageItem(int imageResId)
    {
        this.imageResId = imageResId;
    }

    static List createPages(Context context)
    {
        List pages = new ArrayList();
        pages.add(new PageItem(R.drawable.splash_image));
        return pages;
    }

    /** Stops a load still running for this page. */
    final void release()
    {
        if (this.loadTask != null)
        {
            this.loadTask.cancel(false);
            this.loadTask = null;
        }
    }
}
