package jp.quatenex.myhome.android.model2;

import java.io.Serializable;
import java.util.List;

/** Who may read a post: its visibility, or the privacy groups it is shared with. */
public final class ReadPermission implements Serializable {
    private static final long serialVersionUID = 1L;

    public Visibility type;
    public List groupIds;
}
