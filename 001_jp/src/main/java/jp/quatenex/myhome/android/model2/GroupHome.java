package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;

/**
 * The group or chat room whose home a post was made in, with the name shown for it.
 */
public final class GroupHome extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String groupId;
    public GroupType groupType;
    public String name;

    @Override
    public final boolean isValid() {
        return groupId != null && groupId.length() > 0 && groupType != null && groupType != GroupType.UNKNOWN;
    }
}
