/*
 * Per-post permission flags, scopes for comments, likes and shares, and a tag list;
 * Post.isFeatured reads allowPin from here.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;
import java.util.List;

import jp.quatenex.myhome.android.model.BaseModel;

public final class PostPermissions extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public boolean allowComment;
    public boolean allowLike;
    public boolean allowShare;
    public boolean allowDelete;
    public boolean allowReport;
    public boolean allowHide;
    public boolean allowEdit;
    public boolean allowPin;
    public boolean allowMute;
    public boolean allowRecall;
    public boolean allowFollow;
    public boolean enableCommentApproval;
    public boolean allowLikeShare;
    public boolean hasSharedToPost;
    /** Whether like and comment confirmations are shown for the post. */
    public boolean notifyEnabled;
    /** Whether a shared post shows its description. */
    public boolean visible;

    /**
     * Each scope defaults to NONE until set, and Visibility.canView returns false for NONE.
     */
    public Visibility commentScope = Visibility.NONE;
    public Visibility likeScope = Visibility.NONE;
    public Visibility shareScope = Visibility.NONE;

    public List tags;

    @Override
    public final boolean isValid() {
        // Always true, so any permission set passes regardless of its flags.
        return true;
    }
}
