package unnamed;

/**
 * A notice-center item that the app announces itself: its text, the line the notification shows,
 * its revision, the link it opens and the section it belongs to.
 */
public final class LocalPushInfo {
    public final String message;
    public final String mainText;
    public final String serverTime;
    public final String linkUri;
    public final String sectionId;

    public LocalPushInfo(String message, String mainText, String serverTime, String linkUri, String sectionId) {
        this.message = message;
        this.mainText = mainText;
        this.serverTime = serverTime;
        this.linkUri = linkUri;
        this.sectionId = sectionId;
    }
}
