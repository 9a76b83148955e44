/*
 * Lazily creates and keeps one DrawableRequestFactory named "line" with a LineImageConfig that
 * does not force reloads. nativeLoaded tells ThrottledDecoder whether to use the native decoder.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;

public final class ImageLoaderHolder
{

    private static DrawableRequestFactory instance;
    public static boolean nativeLoaded = false;

    public ImageLoaderHolder()
    {
    }

    public static DrawableRequestFactory getInstance()
    {
        if (instance == null)
        {
            instance = new DrawableRequestFactory("line", ApplicationHolder.getContext(), new LineImageConfig(false));
        }
        return instance;
    }

    public static String getName()
    {
        return getInstance().getName();
    }

}
