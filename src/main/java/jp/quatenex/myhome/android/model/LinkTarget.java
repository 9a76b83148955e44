/*
 * Serializable link description with a target type, an optional screen, a URL, a title and an
 * internal flag. The two shared constants point at the home end and home top screens. Their URL is
 * '#' plus the screen name, the prefix that ScreenType.fromString strips. isValid asks only for a
 * non-empty URL when the type is INTERNAL, APP or WEB; RECALL and UNDEFINED are never valid.
 */
package jp.quatenex.myhome.android.model;

import java.io.Serializable;

import unnamed.StringUtils;

public final class LinkTarget extends BaseModel implements Serializable {

    public static final LinkTarget HOME_DESTINATION = new LinkTarget();

    public static final LinkTarget HOME_TOP = new LinkTarget();

    static {
        HOME_DESTINATION.targetType = TargetType.INTERNAL;
        HOME_DESTINATION.url = "#" + ScreenType.HOME_END.name();
        HOME_DESTINATION.screen = ScreenType.HOME_END;
        
        HOME_TOP.targetType = TargetType.INTERNAL;
        HOME_TOP.url = "#" + ScreenType.HOME.name();
        HOME_TOP.screen = ScreenType.HOME;
    }

    private static final long serialVersionUID = -473825453L;

    public TargetType targetType = TargetType.UNDEFINED;

    public ScreenType screen;

    public String url;
    
    public String title;

    public boolean internal;

    @Override
    public final boolean isValid() {
        boolean valid = false;

        switch (targetType) {
        case INTERNAL:
            valid = StringUtils.isNotEmpty(url);
            break;

        case APP:
            valid = StringUtils.isNotEmpty(url);
            break;

        case WEB:
            valid = StringUtils.isNotEmpty(url);
            break;

        default:
            valid = false;
            break;
        }

        return valid;
    }

}
