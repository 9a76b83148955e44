/*
 * Serializable mention with display text, a link target and a count. Only the text must be
 * non-empty for it to be valid.
 */
package jp.quatenex.myhome.android.model;

import java.io.Serializable;

import unnamed.StringUtils;

public final class Mention extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public String text;
    
    public LinkTarget target;
    
    public int count;

    @Override
    public final boolean isValid() {
        return StringUtils.isNotEmpty(text);
    }

}
