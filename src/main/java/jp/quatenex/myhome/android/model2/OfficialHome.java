package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;

/**
 * The official-account part of a home: its kind, how friends are approved, its profile text and
 * page, its friend count, and whether the home is used and managed by the viewer.
 */
public final class OfficialHome extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public HomeType homeType;
    public ApproveType approveType;
    public String profileDesc = "";
    public String profileUrl = "";
    public long friendCount;
    public boolean homeUse;
    public boolean homeManager;

    @Override
    public final boolean isValid() {
        return homeType != null;
    }
}
