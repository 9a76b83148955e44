/*
 * Download manager settings for OBS image fetches, where an ImageSource passed as the extra object
 * can take over each step. The hooks (request decoration, cache file and key, download and store
 * events, errors, cache acceptance) hand an ImageSource the call. Any other object falls back to
 * the superclass, or to timing logs in ApiTimeTracker. Requests are set up through
 * ObsConnectionHelper with the image object type, and decoding goes through a
 * ThrottledImageDecoder built over this config.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsConnectionHelper;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;

public final class ImageCacheConfig extends DrawableDownloadManager {
    
    /**
     * Passed as the strict flag to ObsConnectionHelper.setupRequest on every request.
     */
    private boolean strictMode;
    
    public ImageCacheConfig(final boolean strictMode) {
        // Inherited DrawableDownloadManager flags; ObsFileDownloadConfig sets the first two the
        // same way but leaves cacheWritable at its inherited value.
        skipCacheRead = true;
        cacheEnabled = false;
        cacheWritable = true;
        this.strictMode = strictMode;
    }
    
    @Override
    public HttpResult filterResponse(final String url, final HttpResult customHttpUriRequest) {
        return ObsConnectionHelper.setupRequest(url, customHttpUriRequest, ObjectType.OBJECTTYPE_IMAGE, strictMode, true);
    }
    
    @Override
    public HttpStatusException handleErrorResponse(final String url, final Object imageSource, final HttpStatusException response,
            final File tempFile) {
        // Only 401 gets extra handling here; every status, 401 included, still goes to the
        // superclass for the returned result.
        if (response.statusCode == HttpStatus.SC_UNAUTHORIZED) {
            LineAccessHelper.getInstance().handleUnauthorized();
        }
        return super.handleErrorResponse(url, imageSource, response, tempFile);
    }
    
    @Override
    public HttpUriRequest decorateRequest(final HttpUriRequest request, final Object imageSource, final File file) {
        if (imageSource != null && imageSource instanceof ImageSource) {
            return ((ImageSource) imageSource).prepareRequest(request, file);
        }
        return super.decorateRequest(request, imageSource, file);
    }
    
    @Override
    public File getCacheFile(final String url, final Object imageSource) {
        if (imageSource != null && imageSource instanceof ImageSource) {
            // A source's getFile and getFileName set where the download is stored and under which
            // key; the base ImageSource returns null for both.
            return ((ImageSource) imageSource).getFile();
        }
        
        return super.getCacheFile(url, imageSource);
    }
    
    @Override
    public String getCacheKey(final String url, final Object imageSource) {
        if (imageSource != null && imageSource instanceof ImageSource) {
            return ((ImageSource) imageSource).getFileName();
        }
        return super.getCacheKey(url, imageSource);
    }
    
    @Override
    public void onFileDownloaded(final String url, final Object imageSource, final File file) {
        if (imageSource != null && imageSource instanceof ImageSource) {
            ((ImageSource) imageSource).onDownloaded(url, file);
        } else {
            // For downloads without a source, this starts a receive timer for the URL, which
            // onFileCached or onError later logs.
            ApiTimeTracker.getInstance().markReceiveStart(url);
        }
        // Called for every download, whether or not it has a source.
        ObsConnectionHelper.onDownloadStarted(url);
        
    }
    
    @Override
    public void onFileCached(final String url, final Object imageSource, final File file) {
        File originalFile = null;
        
        if (imageSource != null && imageSource instanceof ImageSource) {            
            ImageSource source = (ImageSource) imageSource;           
            source.onStored(url, file);
            
            if (source.isCacheable()) {
                // Resolved through getCacheFile, which for a source is its own getFile.
                originalFile = getCacheFile(url, imageSource);               
                DownloadFileTracker.onStored(originalFile);
            }
        } else {
            // Logs the elapsed time and the file size in bytes; the tracker receives null for
            // files without a source.
            ApiTimeTracker.getInstance().logReceiveElapsed(MessageType.IMAGE, url, file.length()); 
            DownloadFileTracker.onStored(null);
        }
    }
    
    @Override
    public void onError(final String url, final Object imageSource, IOException e) {
        if (imageSource != null && imageSource instanceof ImageSource) {
            ((ImageSource) imageSource).onError(url, imageSource, e);
        } else {
            // For failures without a source, a null exception becomes an IOException whose message
            // is url:U, org:null. Otherwise the existing message is replaced by url:U, org:
            // followed by the old message.
            if (e == null) {
                String msg = new StringBuilder(128).append("url:") //
                        .append(url).append(", org:null").toString();
                e = new IOException(msg);
            } else {
                ThrowableHelper.setDetailMessage(e, new StringBuilder(128).append("url:") //
                        .append(url).append(", org:").append(e.getMessage())
                        .toString());
            }

            ApiTimeTracker.getInstance().logReceiveFailure(MessageType.IMAGE, url, e);
        }
    }
    
    @Override
    public boolean shouldCache(final String url, final Object imageSource) {
        if (imageSource != null && imageSource instanceof ImageSource) {
            // Lets a source refuse caching for a given key.
            return ((ImageSource) imageSource).accepts(url);
        }
        return super.shouldCache(url, imageSource);
    }
    
    @Override
    public Decoder buildRequest() {
        // Each call creates a new decoder, so throttle timing is kept per decoder.
        return new ThrottledImageDecoder(this);
    }
}
