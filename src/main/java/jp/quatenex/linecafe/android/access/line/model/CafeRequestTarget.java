package jp.quatenex.linecafe.android.access.line.model;

/**
 * What an upload or a cafe request is for: a group's or a one-to-one chat's note (cafe), the
 * user's home, or an album. Each has its code (kept in saved state and object ids) and the
 * service and resource paths of its object storage URLs, e.g. "/cafe/g/upload.nhn".
 */
public enum CafeRequestTarget {
    GROUP("g", "cafe", "g", true),
    SINGLE("s", "cafe", "s", false),
    MYHOME("m", "myhome", "h", false),
    ALBUM("a", "album", "a", true);

    private final String code;
    private final String servicePath;
    private final String resourcePath;
    private final boolean membershipRequired;

    CafeRequestTarget(String code, String servicePath, String resourcePath, boolean membershipRequired) {
        this.code = code;
        this.servicePath = servicePath;
        this.resourcePath = resourcePath;
        this.membershipRequired = membershipRequired;
    }

    public final String getCode() {
        return code;
    }

    /** The code that object ids are made with. */
    public final String getKey() {
        return code;
    }

    /** The start of an uploaded file's name. */
    public final String getPrefix() {
        return code;
    }

    public final String getServicePath() {
        return servicePath;
    }

    public final String getResourcePath() {
        return resourcePath;
    }

    /** The cafe URL segment: "/cafe/{segment}/…". */
    public final String getPathSegment() {
        return resourcePath;
    }

    /** Only a member of the group may use it. */
    public final boolean isMembershipRequired() {
        return membershipRequired;
    }

    /** A one-to-one chat's cafe, whose id is the other user's mid. */
    public final boolean isSingleUser() {
        return this == SINGLE;
    }

    /** The target with this code; GROUP for an unknown one. */
    public static CafeRequestTarget fromCode(String code) {
        for (CafeRequestTarget target : values()) {
            if (target.code.equals(code)) {
                return target;
            }
        }
        return GROUP;
    }
}
