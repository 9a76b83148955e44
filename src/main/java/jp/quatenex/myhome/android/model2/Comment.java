package jp.quatenex.myhome.android.model2;

import java.io.Serializable;
import java.util.List;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.Dimensions;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model.User;

/**
 * A comment on a post: its number, who wrote it and when, its text with the users it names, and
 * an optional sticker. A blinded comment is hidden by the server.
 */
public final class Comment extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    /** The comment's number on its post; -1 when the server sent none. */
    public int commentId = -1;
    public String activityExternalId;
    public User user;
    public long createdTime;
    public String text;
    public StickerModel sticker;
    public boolean blind;
    public List<Dimensions> recallInfos;

    /**
     * A comment needs its number and a writer.
     */
    @Override
    public final boolean isValid() {
        return commentId >= 0 && user != null;
    }
}
