package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.Link;
import jp.quatenex.myhome.android.model.MetaText;

/**
 * The bar above a post: a text, where tapping it leads, and the thread it merges posts into.
 */
public final class Panel extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public MetaText body;
    public Link link;
    public MergeInfo mergeInfo;

    /**
     * A panel needs a text to show.
     */
    @Override
    public final boolean isValid() {
        return body != null && body.text != null && body.text.length() > 0;
    }
}
