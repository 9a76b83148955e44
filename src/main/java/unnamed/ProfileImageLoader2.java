/*
 * Lazily created singleton loader for profile images, built on the application context under its
 * own name with a smaller memory cache. The static methods display a profile image or cancel
 * requests by URL prefix through that single instance.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;

/**
 * プロフィール画像用のファクトリ
 */
public class ProfileImageLoader2 extends ImageManager {

    static volatile ProfileImageLoader2 instance;

    private static ProfileImageLoader2 getInstance() {
        // Double-checked locking on a volatile field, so threads racing here create only one
        // instance.
        if (instance == null) {
            LineApplication app = ApplicationHolder.getApplication();

            synchronized (ProfileImageLoader2.class) {
                if (instance == null) {
                    instance = new ProfileImageLoader2(app);
                }
            }
        }
        return instance;
    }

    public static void displayProfileImage(ImageView imageView,
            ImageRequest imageSource, jp.quatenex.toybox.drawablefactory.LoadCallback lineCommonEntireImageListener) {
        getInstance().loadSticker(imageView, imageSource, lineCommonEntireImageListener);
    }

    public static void cancelByPrefix(final String imageUrlPrefix) {
        // An empty prefix would match every key through startsWith, so it is ignored, as is null.
        if (StringUtils.isNotEmpty(imageUrlPrefix)) {
            getInstance().submitRequest(new PrefixFilter(imageUrlPrefix));
        }
    }

    private ProfileImageLoader2(final Context context) {
        super(context, "ProfileImageFactory");
    }

    /** 
     * プロフィール画像用のメモリ設定でファクトリを作成
     */
    @Override
    protected final void initImageLoader(final Context context, final String name,
            final jp.quatenex.toybox.drawablefactory.ImageMemoryCache alphaFrameCreator) {
        // Uses 0.1 as the second factor where BaseImageFactory's default uses 0.15; the cache
        // passed in is ignored.
        final long quota = jp.quatenex.toybox.drawablefactory.ImageLoader.calcMemorySize(0.5f, 0.1f);
        super.initImageLoader(context, name, new jp.quatenex.toybox.drawablefactory.ImageMemoryCache(quota));
    }
}
