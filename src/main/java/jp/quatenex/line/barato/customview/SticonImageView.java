/*
 * Shows one sticon image for a key made of package id, version and code. It tries a bundled
 * resource first, then the shared in-memory bitmap cache, and only then an asynchronous file load
 * through StickerManager. loadSticon records the requested key under the view's lock, and
 * onCompletion checks it under the same lock, so a result that arrives after the view was pointed
 * at another sticon is dropped. A decoded bitmap goes into the shared cache, and the drawable is
 * passed with its key to a handler bound to the main looper, because completions can arrive off
 * the UI thread.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

import jp.quatenex.line.barato.model.IndexedStickerKey;
import unnamed.CompletionListener;
import unnamed.ImageCache;
import unnamed.ResourceFileType;
import unnamed.SticonCache;
import unnamed.SticonResourceRequest;
import unnamed.StickerManager;

public class SticonImageView extends ImageView implements CompletionListener {
    int errorImageResource;
    final Handler handler;
    /**
     * Key last requested by loadSticon; it is read and written only inside synchronized blocks and
     * is compared by isCurrent against each completed request.
     */
    IndexedStickerKey currentKey;

    @Override
    public final void onCompletion(Object request, Object result, Throwable error) {
        StickerCacheItem ici;
        BitmapDrawable drawable;
        SticonResourceRequest req = (SticonResourceRequest) request;
        File file = (File) result;
        synchronized (this) {
            // A request whose package, version and code no longer equal currentKey belongs to an
            // earlier load and is discarded without decoding.
            if (!this.isCurrent(req.packageId, req.packageVersion, req.sticonCode)) {
                return;
            }
        }

        if (file != null) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap != null) {
                    // Caching under the same key shape lets the next loadSticon for this sticon
                    // hit the cache and skip the file load.
                    ImageCache.getInstance().putBitmap(new IndexedStickerKey(req.packageId, req.packageVersion, req.sticonCode), bitmap);
                }
                drawable = new BitmapDrawable(bitmap);
            } catch (Throwable decodeError) {
                drawable = null;
            }
        } else {
            drawable = null;
        }

        // The key fields travel with the drawable so the main-thread side can tell which sticon
        // the image belongs to.
        ici = new StickerCacheItem();
        ici.packageId = req.packageId;
        ici.packageVersion = req.packageVersion;
        ici.sticonCode = req.sticonCode;
        ici.drawable = drawable;

        this.handler.sendMessage(this.handler.obtainMessage(1, ici));
    }

    public SticonImageView(Context context) {
        super(context);
        this.errorImageResource = 2130838994;
        this.handler = new ImageHandler(this, Looper.getMainLooper());
    }

    public SticonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.errorImageResource = 2130838994;
        this.handler = new ImageHandler(this, Looper.getMainLooper());
    }

    public SticonImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.errorImageResource = 2130838994;
        this.handler = new ImageHandler(this, Looper.getMainLooper());
    }

    public final void loadSticon(int packageId, int packageVersion, int sticonCode) {
        int imageResource;
        IndexedStickerKey key;
        synchronized (this) {
            // Reloading is skipped only when the same key is current and an image is already
            // shown. The comparison uses the version as passed in, before a negative value is
            // resolved below.
            if (this.isCurrent(packageId, packageVersion, sticonCode)) {
                if (this.getDrawable() != null) {
                    return;
                }
            }

            int resolvedVersion = packageVersion;
            // A negative version means "use SticonCache's count for this package": packageVersion
            // -1 with a count of 3 builds the key with 3.
            if (packageVersion < 0) {
                resolvedVersion = SticonCache.getInstance().getCount(packageId);
            }

            key = new IndexedStickerKey(packageId, resolvedVersion, sticonCode);
            this.currentKey = key;
        }

        // Lookup order is a positive resource id, then the cached bitmap, then the asynchronous
        // load.
        imageResource = SticonCache.getInstance().getResourceId(packageId, key.index, sticonCode);
        if (imageResource > 0) {
            this.setImageResource(imageResource);
        } else {
            Bitmap ref = ImageCache.getInstance().getBitmap(key);
            if (ref != null) {
                this.setImageBitmap(ref);
            } else {
                // Clears the previous image while the file loads, so a reused view never shows the
                // old sticon.
                this.setImageDrawable(null);
                SticonResourceRequest request = new SticonResourceRequest(ResourceFileType.KEY_IMAGE, key.first, key.index);
                request.sticonCode = key.second;

                StickerManager.getInstance().loadStickerAsync(request).addWeakCompletionListener(this);
            }
        }
    }

    public final void setErrorImageResource(int resId) {
        this.errorImageResource = resId;
    }

    final boolean isCurrent(int packageId, int packageVersion, int sticonCode) {
        if (this.currentKey != null) {
            if (this.currentKey.first == packageId
                    && this.currentKey.index == packageVersion
                    && this.currentKey.second == sticonCode) {
                return true;
            }
        }

        return false;
    }
}
