package unnamed;

/**
 * The build's release stage, from a developer's own build up to the store release.
 */
public enum BuildType {
    LOCAL,
    ALPHA,
    BETA,
    RC,
    RELEASE
}
