/*
 * Album summary carried by an announcement; only its text decides whether it is valid.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.AlbumSource;
import jp.quatenex.myhome.android.model.BaseModel;

import unnamed.StringUtils;

public final class AlbumInfo extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String text;
    public int count;

    public AlbumSource source;

    @Override
    public final boolean isValid() {
        // Count and source are ignored here, so an album with blank text is invalid even when its
        // count is positive.
        return StringUtils.isNotBlank(text);
    }

}
