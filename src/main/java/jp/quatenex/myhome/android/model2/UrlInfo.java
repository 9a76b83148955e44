/*
 * Link with display text, a target and a link type.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;
import jp.quatenex.myhome.android.model.LinkTarget;

import unnamed.StringUtils;

public final class UrlInfo extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String text;
    public LinkTarget target;
    public LinkType type;   // link type

    public UrlInfo() {
        // Starts as UNDEFINED, so a link stays invalid until its type is set.
        this.type = LinkType.UNDEFINED;
    }

    @Override
    public final boolean isValid() {
        // Needs a set, defined type and non-blank text.
        return type != null
                && type != LinkType.UNDEFINED
                && StringUtils.isNotBlank(text);
    }
}
