package jp.quatenex.myhome.android.model;

import java.io.Serializable;

/** Where a post's album comes from; the post keeps it with the album's title and photo count. */
public final class AlbumSource implements Serializable {
    private static final long serialVersionUID = 1L;
}
