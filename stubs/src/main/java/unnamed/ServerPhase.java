// Stand-in for the vendor's notice SDK (not published): the server phase notices come from.
package unnamed;

public enum ServerPhase {
    RELEASE,
    BETA,
    ALPHA
}
