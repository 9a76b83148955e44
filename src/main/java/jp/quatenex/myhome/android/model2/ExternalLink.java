/*
 * External link with a group kind and a label; it is valid whenever its url is non-blank, whatever
 * kind and label hold.
 */
package jp.quatenex.myhome.android.model2;

import java.io.Serializable;

import jp.quatenex.myhome.android.model.BaseModel;

import unnamed.StringUtils;

public final class ExternalLink extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public GroupType kind;
    public String label;
    public String url;

    @Override
    public final boolean isValid() {
        return StringUtils.isNotBlank(url);
    }
}
