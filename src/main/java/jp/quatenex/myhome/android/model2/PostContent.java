package jp.quatenex.myhome.android.model2;

import java.io.Serializable;
import java.util.List;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.GeoLocation;
import jp.quatenex.myhome.android.model.MetaText;
import jp.quatenex.myhome.android.model.PostBody;

import unnamed.CollectionUtils;
import unnamed.StringUtils;

public final class PostContent extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String contentText;
    public List images;
    public List videos;
    public List files;
    /** The stickers of the post (StickerModel). */
    public List stickers;
    public GeoLocation location;
    public Post post;           // Reference Post
    public PostBody visibilityScope;
    public MetaText systemMessage;

    /**
     * Any one part makes the content valid: non-blank text, a non-empty list (images, videos, files, stickers), or a non-null
     * location, scope or referenced post. Empty lists alone do not count, so images = [] with
     * nothing else is invalid.
     */
    @Override
    public final boolean isValid() {
        return StringUtils.isNotBlank(contentText)
                || CollectionUtils.isNotEmpty(images)
                || CollectionUtils.isNotEmpty(videos)
                || CollectionUtils.isNotEmpty(files)
                || CollectionUtils.isNotEmpty(stickers)
                || location != null
                || visibilityScope != null
                || post != null;
    }
}
