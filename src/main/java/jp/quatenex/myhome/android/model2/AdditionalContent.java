package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.Media;
import jp.quatenex.myhome.android.model.Link;
import jp.quatenex.myhome.android.model.MetaText;
import jp.quatenex.myhome.android.model.Thumbnail;

/**
 * A card under a post's text: a link with its title, main and sub text and a picture, either one
 * stored on OBS or a plain thumbnail.
 */
public class AdditionalContent extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public Link link;
    public MetaText title;
    public MetaText main;
    public MetaText sub;
    public Media obsThumbnail;
    public Thumbnail thumbnail;

    /**
     * A card needs a link to lead to.
     */
    @Override
    public boolean isValid() {
        return link != null;
    }
}
