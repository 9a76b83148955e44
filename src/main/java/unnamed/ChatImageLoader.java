package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.ImageMemoryCache;
import jp.quatenex.toybox.drawablefactory.LoadCallback;

/**
 * Loads one chat's images for the image viewers. A kept file ("file://" url) is decoded from disk,
 * any other url is downloaded into the chat's own image cache. Images of options that are not
 * cacheable get a memory cache of their own, which release() empties, so they never sit in the
 * shared one. With fitToScreen a kept file is decoded no larger than the screen needs.
 */
public final class ChatImageLoader {

    private static final String FILE_SCHEME = "file://";

    private final boolean fitToScreen;
    private final BaseImageFactory factory;

    public ChatImageLoader(String chatId, ImageLoadOptions options, boolean fitToScreen) {
        this.fitToScreen = fitToScreen;
        Context context = ApplicationHolder.getContext();
        String name = "Line-Chat-Image-" + chatId;
        factory = options.cacheable ? new BaseImageFactory(context, name) : new PrivateImageFactory(context, name);
    }

    /** The chat images kept for the album at path (see ChatImageCopier); empty when none are. */
    public static List load(String path) {
        Object images = new File(path).isFile() ? FileUtils.readObject(path) : null;
        return images instanceof List ? (List) images : new ArrayList();
    }

    public final void displayImage(ImageView imageView, String url, LoadCallback callback) {
        if (url != null && url.startsWith(FILE_SCHEME)) {
            factory.displayImageSource(imageView, new LocalImage(url), callback);
        } else {
            factory.displayImage(imageView, url, callback);
        }
    }

    /** Ends the loads and empties the memory cache of images that may not stay. */
    public final void release() {
        factory.pauseLoading();
    }

    /** A factory whose memory cache is its own. */
    static final class PrivateImageFactory extends BaseImageFactory {
        PrivateImageFactory(Context context, String name) {
            super(context, name);
        }

        @Override
        protected void initFactory(Context context, String name, ImageMemoryCache config) {
            super.initFactory(context, name,
                    new ImageMemoryCache(jp.quatenex.toybox.drawablefactory.ImageLoader.calcMemorySize(0.5f, 0.15f)));
        }
    }

    /** An image file on this device, decoded in place instead of downloaded. */
    final class LocalImage extends ImageSource {
        private final String url;
        private final File file;

        LocalImage(String url) {
            this.url = url;
            this.file = new File(url.substring(FILE_SCHEME.length()));
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public File getFile() {
            return file;
        }

        @Override
        public boolean isCacheable() {
            return false;
        }

        @Override
        public ImageSize loadWithDefault(Context context, BaseImageFactory imageFactory, String url,
                DecodeOptions options) throws ImageLoadException {
            BitmapFactory.Options bounds = readBounds();
            return new ImageSize(bounds.outWidth, bounds.outHeight);
        }

        @Override
        public BitmapWrapper loadImage(Context context, BaseImageFactory imageFactory, String url,
                DecodeOptions options) throws ImageLoadException {
            BitmapFactory.Options decode = new BitmapFactory.Options();
            if (fitToScreen) {
                BitmapFactory.Options bounds = readBounds();
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int max = Math.max(metrics.widthPixels, metrics.heightPixels);
                int sample = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= max) {
                    sample *= 2;
                }
                decode.inSampleSize = sample;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), decode);
            if (bitmap == null) {
                throw new ImageLoadException("cannot decode " + file);
            }
            return BitmapWrapper.wrap(bitmap);
        }

        private BitmapFactory.Options readBounds() throws ImageLoadException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth <= 0) {
                throw new ImageLoadException("not an image: " + file);
            }
            return bounds;
        }
    }
}
