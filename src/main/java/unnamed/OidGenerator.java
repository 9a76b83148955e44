package unnamed;

/**
 * Makes the object id of an upload whose first id the object storage already holds: 32 hex
 * digits, like the ids the uploads start with, from the upload session and the target's code.
 * A new session gives a new id.
 */
public final class OidGenerator {

    private OidGenerator() {
    }

    public static String generate(String sessionId, String targetKey) {
        return HashUtils.hash(sessionId + targetKey).substring(0, 32);
    }
}
