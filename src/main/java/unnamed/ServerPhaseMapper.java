package unnamed;

import java.util.Locale;

/**
 * Turns the app's phase name into the notice SDK's server phase; an unknown name is the release
 * phase.
 */
final class ServerPhaseMapper {

    private ServerPhaseMapper() {
    }

    static ServerPhase toServerPhase(String phase) {
        if (phase != null) {
            for (ServerPhase value : ServerPhase.values()) {
                if (value.name().equals(phase.toUpperCase(Locale.US))) {
                    return value;
                }
            }
        }
        return ServerPhase.RELEASE;
    }
}
