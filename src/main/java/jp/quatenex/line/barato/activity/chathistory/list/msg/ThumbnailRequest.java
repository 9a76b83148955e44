/*
 * Describes one thumbnail to the image loader: the url to fetch, extra request headers and where
 * on disk the result goes. The cache key names the file, as the key plus ".thumb", under the chat
 * cache directory. When that directory lookup throws MovieException, the base class's directory is
 * used instead. isCacheable always returns false.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import java.io.File;

import org.apache.http.client.methods.HttpUriRequest;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.DeviceInfo;
import unnamed.HttpUtils;
import unnamed.ImageSource;
import unnamed.MovieException;
import unnamed.StringUtils;

public final class ThumbnailRequest extends ImageSource {
    final String imageUrl;
    final String cacheKey;

    public ThumbnailRequest(String imageUrl, String cacheKey) {
        this.imageUrl = imageUrl;
        this.cacheKey = cacheKey;
    }

    /** Null when there is no image url to load. */
    public static ThumbnailRequest create(String imageUrl, String cacheKey) {
        return StringUtils.isEmpty(imageUrl) ? null : new ThumbnailRequest(imageUrl, cacheKey);
    }

    @Override
    public final String getUrl() {
        return this.imageUrl;
    }

    // adds the LINE access headers to requests that need them
    @Override
    public final HttpUriRequest prepareRequest(HttpUriRequest ur, File f) {
        // Headers are added only when HttpUtils says the request needs them; either way the
        // request still passes through the base class's preparation.
        if (HttpUtils.needsAuthHeaders(ur)) {
            ur.addHeader("X-Line-Access", AccessManager.getUserId());
            ur.addHeader("X-Line-Application", DeviceInfo.getDefaultAppInfo());
        }
        return super.prepareRequest(ur, f);
    }

    @Override
    public final File getFile() {
        try {
            return ChatDirectoryUtils.getCacheDir();
        } catch (MovieException e) {
            return super.getFile();
        }
    }

    @Override
    public final String getFileName() {
        return ChatDirectoryUtils.buildFileName(this.cacheKey, ".thumb");
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }
}
