/*
 * Named media entry linking a creator, a download descriptor, an official owner and home settings.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.User;

import unnamed.StringUtils;

public final class MediaInfo extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String name;
    public int size;

    public User creator;
    public DownloadMedia photo;
    public OfficialAccount owner;
    public HomeSettings settings;


    @Override
    public final boolean isValid() {
        // Validity rests on name alone; photo, owner and size are not checked.
        return StringUtils.isNotBlank(name);
    }
}
