package jp.quatenex.myhome.android.model;

import java.io.Serializable;

/**
 * A user named ("recalled") in a text: the span [start, end) of the text that shows the name, the
 * user, and an optional link. Recalls sort by where they start.
 */
public final class RecallInfo extends BaseModel implements Serializable, Comparable<RecallInfo> {

    private static final long serialVersionUID = -473825453L;

    public int start = -1;
    public int end = -1;
    public User user;
    public Link link;
    public boolean bold;

    @Override
    public final boolean isValid() {
        return 0 <= start && start < end && (user != null || link != null);
    }

    @Override
    public final int compareTo(RecallInfo other) {
        return start < other.start ? -1 : (start == other.start ? 0 : 1);
    }
}
