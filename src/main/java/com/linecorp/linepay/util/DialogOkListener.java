package com.linecorp.linepay.util;

import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ImageViewLoaderBuilder;

import unnamed.FileCache;
import unnamed.FileLoader;

/**
 * Builds the image loader of a pay screen: images from the pay file cache, kept in memory.
 */
public final class DialogOkListener
{
    private DialogOkListener()
    {
    }

    public static ImageLoader createDrawableSource()
    {
        ImageViewLoaderBuilder builder = new ImageViewLoaderBuilder(new FileLoader(new FileCache("linepay")));
        builder.setUseMemoryCache(true);
        return builder.build();
    }
}
