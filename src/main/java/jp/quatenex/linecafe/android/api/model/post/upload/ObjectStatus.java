package jp.quatenex.linecafe.android.api.model.post.upload;

/**
 * What the object storage knows of an object id before an upload: the object exists already,
 * it does not (or only in part), or the answer is unusable.
 */
public enum ObjectStatus {
    EXIST,
    NOT_EXIST,
    UNKOWN;

    /** The status in an object_info answer: "exist", any other word, or none. */
    public static ObjectStatus fromValue(String value) {
        if (value == null || value.length() == 0) {
            return UNKOWN;
        }
        return "exist".equals(value) ? EXIST : NOT_EXIST;
    }
}
