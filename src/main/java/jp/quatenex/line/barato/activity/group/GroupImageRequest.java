/*
 * Shows a group picture stored in a local file in an ImageView through the image loading
 * framework. The URI string is the cache key, and pixels come from decoding the URI's path
 * directly. Each drawable is a ResourceImageDrawable, and the large group icon is set as its
 * default bitmap.
 */
package jp.quatenex.line.barato.activity.group;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import unnamed.ImageManager;
import unnamed.ImageRequest;
import unnamed.ResourceImageDrawable;
import unnamed.IconBitmapLoader;
import unnamed.IconType2;
import unnamed.ImageSize;

public final class GroupImageRequest extends ImageRequest
{

    private Uri uri;

    public GroupImageRequest(Uri uri1)
    {
        uri = uri1;
    }

    @Override
    public final String getKey()
    {
        // Requests for the same URI string share one key.
        return uri.toString();
    }

    @Override
    public final void displayInto(jp.quatenex.toybox.drawablefactory.ImageLoader x1, ImageView imageview, BitmapFactory.Options options, jp.quatenex.toybox.drawablefactory.LoadCallback u1)
    {
        super.displayInto(x1, imageview, options, u1);
        // The cast expects super.displayInto to have left a ManagedDrawable in the view; a null
        // drawable skips setting the default.
        jp.quatenex.toybox.drawablefactory.ManagedDrawable drawable = (jp.quatenex.toybox.drawablefactory.ManagedDrawable)imageview.getDrawable();
        if (drawable != null)
        {
            // Set after super.displayInto so it applies to the drawable that call installed.
            drawable.setDefaultBitmap(IconBitmapLoader.loadBitmap(IconType2.LARGE_GROUP, null));
        }
    }

    @Override
    public final jp.quatenex.toybox.drawablefactory.ManagedDrawable createDrawable(Context context, jp.quatenex.toybox.drawablefactory.CachedDrawable f1, jp.quatenex.toybox.drawablefactory.LoadCallback u1)
    {
        return new ResourceImageDrawable(context.getResources(), f1, u1);
    }

    @Override
    public final ImageSize createLoader(Context context, ImageManager imagemanager, String s, jp.quatenex.toybox.drawablefactory.DecodeOptions t1)
    {
        return null;
    }

    @Override
    public final jp.quatenex.toybox.drawablefactory.BitmapWrapper loadImage(Context context, ImageManager imagemanager, String s, jp.quatenex.toybox.drawablefactory.DecodeOptions t1)
    {
        // The loader's decode options are converted to BitmapFactory options. decodeFile returns
        // null for a file it cannot read or decode, and that null is what gets wrapped.
        return jp.quatenex.toybox.drawablefactory.BitmapWrapper.wrap(BitmapFactory.decodeFile(uri.getPath(), jp.quatenex.toybox.drawablefactory.DecodeOptions.toBitmapOptions(t1)));
    }
}
