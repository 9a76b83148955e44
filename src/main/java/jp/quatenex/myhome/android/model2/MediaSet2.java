/*
 * Media attachment with read, write and share scopes. toDisplayString picks an image URL from the
 * download descriptor or, failing that, from the share info. ShareMedia extends this class with
 * stricter validity.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.LinkTarget;
import jp.quatenex.myhome.android.model.PhotoSize;
import jp.quatenex.myhome.android.model.PostBody;
import jp.quatenex.myhome.android.model.ShareInfo;

import unnamed.Validators;

public class MediaSet2 extends BaseModel implements Serializable {
    private static final long serialVersionUID = -473825453L;

    public PostBody readScope;
    public PostBody writeScope;
    public PostBody shareScope;

    public ShareInfo thumbnailInfo;
    public DownloadMedia download;
    public LinkTarget target;

    /**
     * Builds the image url from the download media, falling back to the share info.
     */
    public String toDisplayString(final PhotoSize photoSize) {
        final String url;
        if (download != null) {
            url = download.buildUrl(photoSize);
        } else if (thumbnailInfo != null) {
            final ShareInfo info = thumbnailInfo;
            // A size suffix is added only for external share info when a size is given, so url u
            // and size part s give u/s; otherwise the stored url is used as is.
            if (photoSize != null && info.external) {
                url = new StringBuilder(50).append(info.url).append('/').append(photoSize.getUrl()).toString();
            } else {
                url = info.url;
            }
        } else {
            // With neither source set, the result is an empty string.
            url = "";
        }
        return url;
    }

    @Override
    public boolean isValid() {
        // Either a valid read scope or a valid write scope is enough; shareScope is not checked.
        return Validators.isValidValue(readScope) || Validators.isValidValue(writeScope);
    }

}
