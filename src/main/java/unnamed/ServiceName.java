package unnamed;

/**
 * The servers' services that requests are addressed to.
 */
public enum ServiceName {
    TALK,
    EXTERNAL_PROXY,
    MUSIC
}
