package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model.User;

/**
 * One user's reaction to a post.
 */
public final class Like extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    /** The like's number on its post; -1 when the server sent none. */
    public int likeId = -1;
    public User user;
    public ReactionType likeType;
    public long updatedTime;
    /** Whether the user shared the post along with the like. */
    public boolean sharedByLike;

    @Override
    public final boolean isValid() {
        return likeId >= 0 && user != null;
    }
}
