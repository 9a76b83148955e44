/*
 * Describes a downloadable photo or video by channel, folder and object id, and builds its URL for
 * a requested size; isValid checks the id parts and, when hasSize is set, the dimensions.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.PhotoSize;

import unnamed.ServerConfig;
import unnamed.StringBuilderPool;
import unnamed.StringUtils;

public class DownloadMedia extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String channel;
    public String folder;
    public String oid;
    public MediaKind mediaType;
    public boolean hasSize;
    public int width;
    public int height;
    public boolean useRelayPath;

    public boolean cached;

    /**
     * photoSize must be non-null, since its URL part is appended in both branches; the builder
     * comes from a shared pool and is returned after toString.
     */
    public final String buildUrl(final PhotoSize photoSize) {
        final StringBuilder sb = StringBuilderPool.getInstance().acquire();
        final String url;

        if (useRelayPath) {
            ServerConfig.ensureLoaded();
            final String relayBaseUrl = ServerConfig.getRelayBaseUrl();

            // Relay form: channel c, folder f and oid o give relayBase/r/c/f/o/ followed by the
            // size part.
            sb.append(relayBaseUrl).append("/r/").append(channel).append('/').append(folder).append('/').append(oid).append("/");
            sb.append(photoSize.getUrl());
            url = sb.toString();

        } else {
            ServerConfig.ensureLoaded();
            final String dl = ServerConfig.getDownloadBaseUrl();

            // Direct form passes oid and the size part as query values:
            // base/c/f/download.nhn?ver=1.0&oid=o&tid=size.
            sb.append(dl).append('/').append(channel).append('/').append(folder).append("/download.nhn?ver=1.0&oid=").append(oid).append("&tid=").append(photoSize.getUrl());
            url = sb.toString();
        }

        StringBuilderPool.getInstance().release(sb);
        return url;
    }

    @Override
    public boolean isValid() {
        boolean isValid = true;

        isValid &= StringUtils.isNotBlank(oid)
                && StringUtils.isNotBlank(channel)
                && StringUtils.isNotBlank(folder);

        // Dimensions count only when hasSize is set; with hasSize true and width 0 the media is
        // invalid, and with hasSize false width and height are ignored.
        if (hasSize) {
            isValid &= width > 0 && height > 0;
        }

        return isValid;
    }
}
