/*
 * Serializable size record with an owner, a photo link target and a selection flag. Both sizes
 * start at -1, so isValid fails until both are set to zero or more.
 */
package jp.quatenex.myhome.android.model;

import java.io.Serializable;

public final class Dimensions extends BaseModel implements Serializable {

    private static final long serialVersionUID = -473825453L;

    public User owner;
    
    public int width = -1;
    
    public int height = -1;
    
    public LinkTarget photoType;
    
    public boolean selected;
    
    @Override
    public final boolean isValid() {
        return 0 <= width && 0 <= height;
    }

}
