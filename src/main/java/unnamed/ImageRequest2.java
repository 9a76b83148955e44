/*
 * Describes one image load keyed by a base URL and an optional numeric suffix. The suffix becomes
 * part of the cache key and feeds the decode sample size, while the download always uses the base
 * URL. Requests that AuthRequestChecker.isObsRequest accepts get channel token and application
 * headers before the parent's decoration. The sized constructor makes createDrawable build a
 * ResourceImageDrawable instead of the parent's drawable.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import org.apache.http.client.methods.HttpUriRequest;

import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

public class ImageRequest2 extends ImageRequest
{
    private final String baseUrl;
    private Long suffix;
    private Integer size;
    /**
     * Set only by the sized constructor; while it is false, createDrawable defers to the parent.
     */
    private boolean sizeEnabled;
    private boolean sizeOverride;
    
    public ImageRequest2(final String baseUrl) {
        this.baseUrl = baseUrl;
    }
    
    public final void setSuffix(final Long suffix) {
        this.suffix = suffix;
    }
    
    public ImageRequest2(final String baseUrl, final Integer size) {
        this.baseUrl = baseUrl;
        this.sizeEnabled = true;
        this.size = size;
        this.sizeOverride = true;
    }
    
    @Override
    public String getKey() {
        // The suffix is appended as decimal text, so base "img/1" with suffix 200 gives the key
        // "img/1200".
        return (this.suffix != null) ? (this.baseUrl + this.suffix) : this.baseUrl;
    }
    
    @Override
    public final HttpUriRequest decorateRequest(final HttpUriRequest request, final File cacheFile) {
        if (AuthRequestChecker.isObsRequest(request)) {
            request.addHeader("X-Line-ChannelToken", ChannelTokenProvider.getChannelToken());
            request.addHeader("X-Line-Application", LineAccessHelper.getApplicationHeader());
        }
        return super.decorateRequest(request, cacheFile);
    }
    
    @Override
    public BitmapWrapper loadImage(final Context context, final ImageManager imageManager, final String key, final DecodeOptions request) throws NotAvailableExternalStorageException, CancelledException2 {
        if (this.suffix != null) {
            // Overwrites any sample size already in the options, computed from the requested width
            // and height against the suffix.
            request.sampleSize = SizedImageRequest.computeSampleSize(request.width, request.height, this.suffix);
        }
        // The key argument is ignored, so every suffix variant loads from the same base URL.
        return super.loadImage(context, imageManager, this.baseUrl, request);
    }
    
    @Override
    public final ManagedDrawable createDrawable(final Context context, final CachedDrawable factory, final LoadCallback options) {
        ManagedDrawable drawable;
        if (this.sizeEnabled) {
            final ResourceImageDrawable d = new ResourceImageDrawable(context.getResources(), factory, options);
            drawable = d;
            // With a null size the drawable is still a ResourceImageDrawable, just without
            // applySize.
            if (this.size != null) {
                d.applySize(this.size, this.sizeOverride);
            }
        }
        else {
            drawable = super.createDrawable(context, factory, options);
        }
        return drawable;
    }
}
