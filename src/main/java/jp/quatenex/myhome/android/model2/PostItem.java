/*
 * Single reaction entry by a user, with a kind, a status, a hidden flag and a creation time.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model.User;

public final class PostItem extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public int status;
    public ReactionType kind;
    public boolean hidden;
    public long createdAt;
    public User user;

    public PostItem() {
    }

    /**
     * Starts a reaction of the given kind with status 0, time 0 and an empty User.
     */
    public PostItem(ReactionType kind) {
        this.status = 0;
        this.kind = kind;
        this.createdAt = 0;
        this.user = new User();
    }

    @Override
    public final boolean isValid() {
        // A negative status or an UNDEFINED kind is invalid; a null kind passes this check.
        return status >= 0
                && kind != ReactionType.UNDEFINED;
    }
}
