package unnamed;

import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.DrawableOptions;

/**
 * The loader a primary image loader falls back on: while the image itself is not loaded yet, the
 * view shows what the fallback loader has for it (e.g. the thumbnail).
 */
public final class FallbackLoader {
    final DrawableOptions loader;

    public FallbackLoader(DrawableOptions loader) {
        this.loader = loader;
    }

    public final void load(ImageView view, String url, Object extra) {
        loader.load(view, url, extra, null, null);
    }
}
