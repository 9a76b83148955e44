package jp.quatenex.myhome.android.model2;

/**
 * Who may see or act on a post: everyone, friends, chosen groups or nobody. The server sends and
 * receives the constant names.
 */
public enum LinkPermission {

    ALL,
    FRIEND,
    GROUP,
    NONE;

    /**
     * Unknown or missing names give NONE, which grants nothing.
     */
    public static LinkPermission fromName(String name) {
        for (LinkPermission permission : values()) {
            if (permission.name().equals(name)) {
                return permission;
            }
        }
        return NONE;
    }
}
