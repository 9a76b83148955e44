package unnamed;

/** What a push from the talk server tells, by the path in its "url" header. */
public enum PushEventType {
    /** Someone is typing; the body names the sender. */
    Typing("/talk/typing"),
    /** The server has new operations for this user. */
    IndividualEvent("/talk/individual-event");

    public final String path;

    PushEventType(String path) {
        this.path = path;
    }
}
