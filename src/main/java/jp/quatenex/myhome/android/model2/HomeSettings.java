package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;

/**
 * What the viewer may do on a home: whether they can post there, and how many friends it counts.
 */
public final class HomeSettings extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public boolean postable;
    public int count;

    /** A negative count marks settings that were not sent. */
    @Override
    public final boolean isValid() {
        return count >= 0;
    }
}
