package jp.quatenex.line.barato.activity.registration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

/**
 * Loads the image of one page of the registration intro off the main thread. It is started with
 * the context and the image's resource id; the loaded drawable is stored on the page item, which
 * is then marked loaded. A cancelled load stores nothing.
 */
final class PageLoadTask extends AsyncTask<Object, Void, Drawable> {
    final PageItem item;

    PageLoadTask(PageItem item) {
        this.item = item;
    }

    @Override
    protected final Drawable doInBackground(Object... params) {
        Context context = (Context) params[0];
        int resId = ((Integer) params[1]).intValue();
        try {
            return context.getResources().getDrawable(resId);
        } catch (RuntimeException e) {
            // A missing or undecodable image leaves the page without one.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Drawable drawable) {
        if (drawable != null && !isCancelled()) {
            item.drawable = drawable;
            item.isDrawableLoaded.set(true);
        }
        if (item.loadTask == this) {
            item.loadTask = null;
        }
    }
}
