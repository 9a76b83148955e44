package unnamed;

import android.content.Context;

import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;

/**
 * An icon loaded from its url and decoded down to about the given size once its source size is
 * known. The type tells what the icon is for; all kinds load the same way.
 */
public final class IconImageRequest extends ImageRequest
{
    private final String url;
    private final Size size;

    public IconImageRequest(String url, Size size, ImageType type)
    {
        this.url = url;
        this.size = size;
    }

    @Override
    public String getKey()
    {
        return url;
    }

    @Override
    public BitmapWrapper loadImage(Context context, ImageManager imageManager, String key, DecodeOptions options)
            throws NotAvailableExternalStorageException, CancelledException2
    {
        options.sampleSize = SizedImageRequest.computeSampleSize(options.width, options.height,
                (long) size.getWidth() * size.getHeight());
        return super.loadImage(context, imageManager, key, options);
    }
}
