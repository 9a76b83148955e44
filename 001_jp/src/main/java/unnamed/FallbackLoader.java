package unnamed;

import jp.quatenex.toybox.drawablefactory.ImageLoader;

/**
 * The loader that takes over a load which another loader failed, decoding into the same drawable.
 */
public final class FallbackLoader {

    private final ImageLoader loader;

    public FallbackLoader(ImageLoader loader) {
        this.loader = loader;
    }

    public final ImageLoader getLoader() {
        return loader;
    }
}
