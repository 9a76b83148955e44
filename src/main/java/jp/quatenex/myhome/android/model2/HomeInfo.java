package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.Media;
import jp.quatenex.myhome.android.model.User;

/**
 * A user's or official account's home: its id, how many posts it has, its cover and owner.
 */
public final class HomeInfo extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String homeId;
    public int postCount;
    public Media cover;
    public OfficialHome officialHome;
    public User user;

    @Override
    public final boolean isValid() {
        return homeId != null && homeId.length() > 0;
    }
}
