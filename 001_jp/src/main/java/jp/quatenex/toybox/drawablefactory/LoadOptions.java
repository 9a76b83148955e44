package jp.quatenex.toybox.drawablefactory;

/**
 * How an image is to be loaded: the size wanted and the key its decoded form is cached under.
 */
public class LoadOptions {
    public int width;
    public int height;
    public String cacheKey;
}
