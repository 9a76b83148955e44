package jp.quatenex.myhome.android.model2;

import java.io.Serializable;
import java.util.List;

import jp.quatenex.myhome.android.model.BaseModel;

/**
 * What the viewer may do with a post, and who may read it (readPermission, with the group ids
 * when it is limited to groups).
 */
public final class PostPermission extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public boolean allowEdit;
    public boolean allowLike;
    public boolean allowComment;
    public boolean allowRecall;
    public boolean allowShare;
    public boolean allowFriendRequest;
    public boolean enableCommentApproval;
    public boolean allowLikeShare;
    public boolean hasSharedToPost;
    public LinkPermission likeLinkPermission;
    public LinkPermission commentLinkPermission;
    public LinkPermission readPermission;
    public List<Long> readPermissionGroupIds;

    @Override
    public final boolean isValid() {
        return true;
    }
}
