/*
 * Describes the rich menu's background image as an image source whose decode is subsampled toward
 * a pixel budget of columns times rows. The constructor copies the URL, size and budget from
 * RichMenuData. display sets inSampleSize before handing off to the superclass, and getUrl
 * supplies the URL.
 */
package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

import unnamed.BaseImageFactory;
import unnamed.ImageSource;
import unnamed.ImageSize;

public final class ScaledImageRequest extends ImageSource {
    private final String cacheKey;
    private final int height;
    private final int maxPixels;
    private final int width;

    public ScaledImageRequest(RichMenuData richmenudata) {
        if (richmenudata != null) {
            cacheKey = richmenudata.imageUrl;
            width = richmenudata.imageWidth;
            height = richmenudata.imageHeight;
            maxPixels = richmenudata.columns * richmenudata.rows;
        } else {
            cacheKey = null;
            width = 0;
            height = 0;
            maxPixels = 0;
        }
    }

    @Override
    public final void display(ImageLoader request, ImageView imageview, BitmapFactory.Options options, LoadCallback listener) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        int i = width;
        int j = height;
        long l = maxPixels;
        int k;
        // A non-positive dimension or budget, including the null-RichMenuData case, falls back to
        // a sample size of 1, meaning full resolution.
        if (i > 0 && j > 0 && l > 0L) {
            k = 0;
        } else {
            k = 1;
        }
        if (k == 0) {
            // round the sample size up to the next power of two
            k = (int) Math.ceil(Math.sqrt((double) (i * j) / (double) l)) - 1;
            k |= k >>> 16;
            k |= k >>> 8;
            k |= k >>> 4;
            k |= k >>> 2;
            k = (k | k >>> 1) + 1;
        } else {
            k = 1;
        }
        // 縮尺計算
        options.inSampleSize = k;
        super.display(request, imageview, options, listener);
    }

    @Override
    public final String getUrl() {
        return cacheKey;
    }

    @Override
    public final ImageSize loadWithDefault(Context context, BaseImageFactory baseimagefactory, String s, DecodeOptions callback) {
        return null;
    }
}
