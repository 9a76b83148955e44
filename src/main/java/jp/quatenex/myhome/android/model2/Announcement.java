/*
 * Announcement payload holding an album, an owner link target and a visibility body.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.LinkTarget;
import jp.quatenex.myhome.android.model.PostBody;

import unnamed.Validators;

public final class Announcement extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public AlbumInfo album;
    public LinkTarget owner;
    public PostBody visibility;

    @Override
    public final boolean isValid() {
        // Only visibility decides validity; album and owner may be null or invalid.
        return Validators.isValidValue(visibility);
    }
}
