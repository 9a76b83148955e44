/*
 * Cache listener that builds no decoder and returns null, for downloads that need none.
 */
package unnamed;

public class NullDecoderManager extends CacheListener {

    @Override
    public final Decoder buildRequest() {
        return null;
    }

}
