/*
 * Serializable share link with visible and external flags. It is valid only when the URL is
 * non-empty, whatever the flags are.
 */
package jp.quatenex.myhome.android.model;

import java.io.Serializable;

import unnamed.StringUtils;

public final class ShareInfo extends BaseModel implements Serializable {
    private static final long serialVersionUID = -473825453L;
    
    public String url;
    
    public boolean visible;
    
    public boolean external;

    @Override
    public final boolean isValid() {
        return StringUtils.isNotEmpty(url);
    }

}
