/*
 * Loads one user's profile bitmap off the main thread. It uses the cached profile image when there
 * is one and the profile icon loader otherwise, then hands the result, possibly null, to the
 * callback on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Pair;

import jp.quatenex.line.barato.common.access.BitmapCallback;

final class ProfileImageTask extends AsyncTask<Void, Void, Bitmap>
{
    private final String userId;
    private final String groupId;
    private final BitmapCallback callback;
    final AppAccessImpl parentLoader;

    public ProfileImageTask(final AppAccessImpl imageLoader, final String userId, final BitmapCallback callback)
    {
        this.parentLoader = imageLoader;
        this.callback = callback;
        this.userId = userId;
        // Always null with this constructor, so the cache lookup receives no group id.
        this.groupId = null;
    }

    @Override
    protected final Bitmap doInBackground(final Void... voidArr)
    {
        final Bitmap bitmap;
        final Pair cachedImage = AppAccessImpl.loadProfileBitmapPair(this.userId, this.groupId, false);
        // The pair's first element is used as the bitmap; a null there sends the load to the icon
        // loader.
        if (cachedImage.first != null)
            bitmap = (Bitmap) cachedImage.first;
        else
            bitmap = IconBitmapLoader.loadBitmap(IconType2.PROFILE, this.userId);
        return bitmap;
    }

    @Override
    protected final void onPostExecute(final Bitmap result)
    {
        this.callback.onBitmapLoaded(result);
    }
}
