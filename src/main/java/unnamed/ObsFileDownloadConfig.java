/*
 * Download settings for OBS file objects. An ImageRequestInfo passed as the extra object supplies
 * the save file, the cache key and extra headers, and any other object falls back to the
 * superclass for file and key. Requests are set up with the file object type and both flags false.
 * Requests whose host equals the OBS server value also get access and application headers.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.ServerType;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsConnectionHelper;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * OBSファイルダウンロード設定
 */
public final class ObsFileDownloadConfig extends DrawableDownloadManager {
    
    /** コンストラクタ */
    public ObsFileDownloadConfig() {
        // Same cache flags as ImageCacheConfig except cacheWritable, which keeps its inherited
        // value.
        cacheEnabled = false;
        skipCacheRead = true;
    }
    
    @Override
    public final HttpResult filterResponse(final String url, final HttpResult customHttpUriRequest) {
        return ObsConnectionHelper.setupRequest(url, customHttpUriRequest, ObjectType.OBJECTTYPE_FILE, false, false);
    }
    
    @Override
    public final File getCacheFile(final String url, final Object imageSource) {
        if (imageSource instanceof ImageRequestInfo) {
            return ((ImageRequestInfo) imageSource).file;
        }
        
        return super.getCacheFile(url, imageSource);
    }
    
    @Override
    public final String getCacheKey(final String url, final Object imageSource) {
        if (imageSource instanceof ImageRequestInfo) {
            return ((ImageRequestInfo) imageSource).cacheKey;
        }
        
        return super.getCacheKey(url, imageSource);
    }
    
    @Override
    public final HttpUriRequest decorateRequest(final HttpUriRequest request, final Object imageSource, final File file) {
        if (imageSource instanceof ImageRequestInfo) {
            final ImageRequestInfo ii = (ImageRequestInfo) imageSource;
            // A null headers map adds nothing.
            if (ii.headers != null) {
                final Iterator i = ii.headers.entrySet().iterator();
                while (i.hasNext()) {
                    final Map.Entry e = (Map.Entry) i.next();
                    request.addHeader((String) e.getKey(), (String) e.getValue());
                }
            }
        }
        
        // String.equals makes this an exact, case-sensitive match; a URI without a host yields
        // null and simply fails the match.
        if (ServerManager.getInstance().getServerUrlByType(ServerType.OBS_SERVER).equals(request.getURI().getHost())) {
            // LINEサーバーの場合はアクセストークンとアプリ情報を付加
            request.addHeader("X-Line-Access", AccessManager.getUserId());
            request.addHeader("X-Line-Application", DeviceInfo.getDefaultAppInfo());
        }
        
        return request;
    }
    
    @Override
    public final void onFileDownloaded(final String url, final Object imageSource, final File file) {
        // Only notifies ObsConnectionHelper, with no timing or source hooks as in
        // ImageCacheConfig.
        ObsConnectionHelper.onDownloadStarted(url);
    }
    
}
