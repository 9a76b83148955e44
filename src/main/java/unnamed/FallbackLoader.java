package unnamed;


/**
 * The loader that takes over a load which another loader failed, decoding into the same drawable.
 */
public final class FallbackLoader {

    private final jp.quatenex.toybox.drawablefactory.ImageLoader loader;

    public FallbackLoader(jp.quatenex.toybox.drawablefactory.ImageLoader loader) {
        this.loader = loader;
    }

    public final jp.quatenex.toybox.drawablefactory.ImageLoader getLoader() {
        return loader;
    }
}
