/*
 * Loads one fixed drawable resource, with no network or file involved. The key is the resource id
 * as a decimal string. loadImage decodes that resource at full size, ignoring the URL and the
 * decode options. usePlaceholder is set only to true, so createDrawable returns a
 * ResourceImageDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;

public final class ResourceImageRequest extends SizedImageRequest
{

    private int resourceId;
    private boolean usePlaceholder;

    public ResourceImageRequest()
    {
        resourceId = 0x7f0205e1;
        usePlaceholder = true;
    }

    @Override
    public final String getKey()
    {
        return (new StringBuilder()).append(resourceId).toString();
    }

    @Override
    public final ManagedDrawable createDrawable(Context context, CachedDrawable f1, LoadCallback u1)
    {
        if (usePlaceholder)
        {
            return new ResourceImageDrawable(context.getResources(), f1, u1);
        } else
        {
            return super.createDrawable(context, f1, u1);
        }
    }

    @Override
    public final ImageSize createLoader(Context context, ImageManager imagemanager, String s, DecodeOptions t1)
    {
        // Null leaves no separate loader; loadImage does the work.
        return null;
    }

    @Override
    public final BitmapWrapper loadImage(Context context, ImageManager imagemanager, String s, DecodeOptions t1)
    {
        return BitmapWrapper.wrap(BitmapFactory.decodeResource(context.getResources(), resourceId));
    }
}
