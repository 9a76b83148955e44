package jp.quatenex.myhome.android.model2;

import java.io.Serializable;
import java.util.List;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.Media;
import jp.quatenex.myhome.android.model.GeoLocation;
import jp.quatenex.myhome.android.model.MetaText;
import jp.quatenex.myhome.android.model.StickerModel;

/**
 * What a post shows: text, a system message, photos, videos, stickers, a place and a shared post.
 */
public final class Contents extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String text;
    public MetaText systemMessage;
    public List<Media> photos;
    public List<Media> videos;
    public List<StickerModel> stickers;
    public GeoLocation location;
    public Post sharedPost;

    /**
     * Contents must show something.
     */
    @Override
    public final boolean isValid() {
        return (text != null && text.length() > 0) || systemMessage != null
                || (photos != null && !photos.isEmpty()) || (videos != null && !videos.isEmpty())
                || (stickers != null && !stickers.isEmpty()) || location != null || sharedPost != null;
    }
}
