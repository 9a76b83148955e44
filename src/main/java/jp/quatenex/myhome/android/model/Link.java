package jp.quatenex.myhome.android.model;

import java.io.Serializable;

/**
 * Where a piece of post text leads: a web page or an app, with the store page to get the app, or
 * a hashtag search when the target starts with '#'.
 */
public final class Link extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public LinkType type = LinkType.UNDEFINED;
    public String targetUrl = "";
    public String marketUrl = "";
    /** Whether only the poster's friends may follow the link. */
    public boolean friendOnly;
    /** The tag a "#tag" target searches for. */
    public String hashTag;

    /**
     * A link needs a known type and a target.
     */
    @Override
    public final boolean isValid() {
        return type != null && type != LinkType.UNDEFINED && targetUrl != null && targetUrl.length() > 0;
    }
}
