package unnamed;

/**
 * What a poll written to the legy connection asks for: a heartbeat, one poll while long polling
 * is off, or switching long polling on or off.
 */
public enum PollType {
    HEARTBEAT,
    POLL,
    LONG_POLL,
    SHORT_POLL
}
