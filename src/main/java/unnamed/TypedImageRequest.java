/*
 * Describes a banner image by size and type for the image loader. Its directory and file name come
 * from BannerImageStore, shouldCache reports false, and it decodes as 320 dpi art scaled to the
 * screen density. Hashing and equality rest on width, height and type only.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

import jp.quatenex.line.barato.R;
import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;

public final class TypedImageRequest extends ImageRequest {

    public final long width;
    public final long height;
    public final ImageType type;
    public final String fileName;

    public TypedImageRequest(long width, long height, ImageType type, String fileName) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.fileName = fileName;
    }

    @Override
    public final String getKey() {
        // Combines the file name with the type suffix, so one file name gives a distinct key per
        // type.
        return fileName + type.suffix;
    }

    @Override
    public final void displayInto(ImageLoader options, ImageView imageView, BitmapFactory.Options opts, LoadCallback listener) {
        if (opts == null) {
            opts = new BitmapFactory.Options();
        }
        // Decoding treats the source as 320 dpi and scales it to the screen; a passed-in Options
        // object is changed in place. Example: on a 480 dpi screen, a 100 px wide bitmap becomes
        // 150 px wide.
        opts.inDensity = 320;
        opts.inScreenDensity = imageView.getResources().getDisplayMetrics().densityDpi;
        opts.inTargetDensity = opts.inScreenDensity;
        opts.inDither = true;
        opts.inScaled = true;
        super.displayInto(options, imageView, opts, listener);
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    /**
     * @category ImageRequest interface
     */
    @Override
    public final File getFile() {
        File file;
        try {
            // When the banner store throws, the parent class's default location is used instead.
            file = BannerImageStore.getInstance().getCacheDir();
        } catch (Exception e) {
            file = super.getFile();
        }
        return file;
    }

    /**
     * @category ImageRequest interface
     */
    @Override
    public final String getFileName() {
        // Derived from width, height and type, not from the fileName field.
        return BannerImageStore.getInstance().getFileName(width, height, type);
    }

    /**
     * @category ImageRequest interface
     */
    @Override
    public final ManagedDrawable createDrawable(Context context, CachedDrawable factory, LoadCallback listener) {
        ManagedDrawable drawable;
        if (type == ImageType.TOPBANNER) {
            final Resources res = context.getResources();
            // The dimension resource is read as a pixel size and used as the scale for the top
            // banner drawable.
            final float scale = res.getDimensionPixelSize(R.dimen.home_topbanner_image_scale);
            drawable = new TopBannerDrawable(scale, res, factory, listener);
        } else {
            drawable = super.createDrawable(context, factory, listener);
        }
        return drawable;
    }

    @Override
    public final BitmapWrapper loadImage(Context context, ImageManager manager, String path, DecodeOptions listener)
            throws NotAvailableExternalStorageException, CancelledException2 {
        return super.loadImage(context, manager, path, listener);
    }

    @Override
    public final int hashCode() {
        // Example: width 2 and height 0 give 31 + 2 = 33, then 33 * 31 = 1023, then 1023 * 31 plus
        // the hash of the type id. fileName is left out, matching equals.
        int result = 31 + ((int) (this.width ^ this.width >>> 32));
        result = 31 * result + (int) (this.height ^ this.height >>> 32);
        result = 31 * result + this.type.id.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TypedImageRequest other = (TypedImageRequest) obj;
        // Types are compared by reference. Equal types share an id, so equal requests hash alike.
        return (this.width == other.width) &&
               (this.height == other.height) &&
               (this.type == other.type);
    }
}
