package jp.quatenex.myhome.android.model;

import java.io.Serializable;

import unnamed.StringUtils;

/**
 * The app a post came from: its serial number, its name and a link to it.
 */
public final class OriginInfo extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public int appSn;
    public String name = "";
    public Link link;

    /**
     * An origin needs an app and a name to show.
     */
    @Override
    public final boolean isValid() {
        return appSn > 0 && StringUtils.isNotEmpty(name);
    }
}
