/*
 * Image source for a plain URL download, with an optional timestamp that versions both the URL and
 * the cache key. The one-argument constructor keeps the default drawable creation. The
 * two-argument one turns on resizing to a fixed size with the aspect ratio kept, which
 * createDrawable applies. prepareRequest adds two extra headers to requests that
 * HttpUtils.isLineServerRequest accepts, then hands off to the superclass.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import org.apache.http.client.methods.HttpUriRequest;

public class ImageDownloadRequest extends ImageSource
{
	private final String url;
	/**
	 * Null until setTimestamp is called; while it is null, getUrl and loadImage behave as for the
	 * bare url.
	 */
	private Long timestamp3;
	private Integer size;
	private boolean resizable;
	private boolean keepAspect;
	
	public final void setTimestamp(Long timestamp2)
	{
		this.timestamp3 = timestamp2;
	}

	public ImageDownloadRequest(final String url2)
	{
		this.url = url2;
	}
	
	public ImageDownloadRequest(final String url2, final Integer size2)
	{
		this.url     = url2;
		this.resizable = true;
		this.size      = size2;
		this.keepAspect = true;
	}

	@Override
	public String getUrl()
	{
		if (timestamp3 != null)
		{
			// The timestamp is appended with no separator, so url "a/b.png" with timestamp 42
			// gives "a/b.png42".
			return url + timestamp3;
		}
		
		return url;
	}

	@Override
	public final HttpUriRequest prepareRequest(HttpUriRequest httpurirequest, File file)
	{
		if (HttpUtils.isLineServerRequest(httpurirequest))
		{
			httpurirequest.addHeader("X-Line-ChannelToken", AppHelper.getSyncCountA());
            httpurirequest.addHeader("X-Line-Application", AccessManager.getLocale());
		}
		return super.prepareRequest(httpurirequest, file);
	}
	
	@Override
	public BitmapWrapper loadImage(Context context, BaseImageFactory factory,
            String url2, DecodeOptions option) throws ImageLoadException, CancelledException
    {
        if (timestamp3 != null)
        {
            // The cache key is rebuilt from the decode width, height and timestamp, so a new
            // timestamp gets its own cache entry.
            option.cacheKey = CacheKeys.build(option.width, option.height, timestamp3);
        }
        
        // Passes the stored url field, not the url2 argument, to the superclass.
        return super.loadImage(context, factory, url, option);
    }
	
	@Override
	public final ManagedDrawable createDrawable(Context context, CachedDrawable data, LoadCallback listener)
    {
        // resizable is true only after the two-argument constructor, which also sets keepAspect.
        if (resizable)
        {
            ResourceImageDrawable drawable = new ResourceImageDrawable(context.getResources(), data, listener);
            
            if (size != null) {
                // Skipped when that constructor was given a null size.
                drawable.applySize(size, keepAspect);
            }
            
            final ManagedDrawable result = drawable;
            
            return result;
        } else
        {
            return super.createDrawable(context, data, listener);
        }
    }
}
