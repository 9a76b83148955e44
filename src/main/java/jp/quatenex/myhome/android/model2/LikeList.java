package jp.quatenex.myhome.android.model2;

import java.util.ArrayList;

/**
 * The likes of a post that have been loaded; totalCount counts all of them on the server.
 */
public final class LikeList extends ArrayList {

    private static final long serialVersionUID = -473825453L;

    public int totalCount;
    public boolean hasNext;
}
