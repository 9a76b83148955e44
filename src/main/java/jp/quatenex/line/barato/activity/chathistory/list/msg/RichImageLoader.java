/*
 * Runs a DecodeTask for a rich message image. The loader is built by the shared ImageLoaderHolder
 * from the URL, tag and decode options given to the constructor, and the callback passed in
 * receives the result.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;

import unnamed.DecodeCallback;
import unnamed.DecodeTask;
import unnamed.DrawableLoadTask;
import unnamed.ImageLoaderHolder;

final class RichImageLoader extends DecodeTask
{
    final RichMessageHolder owner;
    
    RichImageLoader(final RichMessageHolder owner, final DecodeCallback decodeCallback, final String url, final Object tag, final DecodeOptions options) {
        super(decodeCallback, url, tag, options);
        this.owner = owner;
    }

    @Override
    protected final DrawableLoadTask createLoader(final String url, final Object tag, final DecodeOptions options) {
        return ImageLoaderHolder.getInstance().newOptionsRequest(url, tag, options);
    }
}
