package jp.quatenex.myhome.android.model2;

import java.io.Serializable;
import java.util.List;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.GeoLocation;

import unnamed.CollectionUtils;
import unnamed.StringUtils;

/**
 * What a post being written carries: text, stickers, media with and without a known size, a
 * location and the post it shares.
 */
public final class PostContents extends BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public List stickers;
    public List mediaList;
    public List unsizedMediaList;
    public GeoLocation location;
    public Post sharedPost;

    /** Any one part is enough: non-blank text, a sticker, media, a location or a shared post. */
    @Override
    public final boolean isValid() {
        return StringUtils.isNotBlank(text)
                || CollectionUtils.isNotEmpty(stickers)
                || CollectionUtils.isNotEmpty(mediaList)
                || CollectionUtils.isNotEmpty(unsizedMediaList)
                || location != null
                || sharedPost != null;
    }
}
