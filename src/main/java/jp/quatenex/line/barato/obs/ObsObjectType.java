package jp.quatenex.line.barato.obs;

/**
 * Kinds of stored objects that are addressed by their owner's id rather than by a message: where
 * under the OBS host they live ("service/sid") and whether the thumbnail is meant.
 */
public enum ObsObjectType {

    IMAGE_GROUP("talk", "g", false),
    IMAGE_GROUP_PREVIEW("talk", "g", true),
    EXTIMAGE_YCON("talk", "ycon", false);

    private final String service;
    private final String sid;
    private final boolean preview;

    ObsObjectType(String service, String sid, boolean preview) {
        this.service = service;
        this.sid = sid;
        this.preview = preview;
    }

    public final String getService() {
        return service;
    }

    public final String getSid() {
        return sid;
    }

    /** Whether the URL asks for the object's "/preview" thumbnail. */
    public final boolean isPreview() {
        return preview;
    }
}
