package unnamed;

/**
 * The release stage of the API servers the cafe client talks to.
 */
public final class ApiPhase {
    public static volatile BuildType current = BuildType.RELEASE;
}
