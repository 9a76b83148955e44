package jp.quatenex.myhome.android.model;

import java.io.Serializable;

import unnamed.StringUtils;

/**
 * A plain picture of a card, loaded from its URL when the card has no OBS thumbnail.
 */
public final class Thumbnail extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String url;
    /** Whether the URL needs a thumbnail id appended before it is loaded. */
    public boolean requiredTid;
    public boolean forbiddenSave;

    @Override
    public final boolean isValid() {
        return StringUtils.isNotBlank(url);
    }
}
