package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.MergeEndType;
import jp.quatenex.myhome.android.model.MergePostType;
import unnamed.StringUtils;

/**
 * The thread a panel merges posts into: its id, whether it is closed, and how many posts it holds.
 */
public final class MergeInfo extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String mergeId;
    public MergeEndType endType = MergeEndType.UNDEFINED;
    public int mergedCount;
    /** How the merged posts are shown; SYSTEM, the only kind, unless the server says otherwise. */
    public MergePostType type = MergePostType.SYSTEM;

    @Override
    public final boolean isValid() {
        return StringUtils.isNotEmpty(mergeId);
    }
}
