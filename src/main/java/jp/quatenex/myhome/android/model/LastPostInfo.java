package jp.quatenex.myhome.android.model;

/**
 * The newest timeline post the user has seen, by the ids the timeline status sync sends.
 */
public final class LastPostInfo {
    public final String targetId;
    public final String postId;
    public final String subId;

    public LastPostInfo(String targetId, String postId, String subId) {
        this.targetId = targetId;
        this.postId = postId;
        this.subId = subId;
    }

    /**
     * The first two ids are needed; subId may be empty.
     */
    public boolean isValid() {
        return targetId != null && targetId.length() > 0 && postId != null && postId.length() > 0;
    }
}
