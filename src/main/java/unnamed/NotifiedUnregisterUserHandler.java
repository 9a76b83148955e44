package unnamed;

/**
 * Reads the operation that tells that a contact left the service.
 */
public final class NotifiedUnregisterUserHandler {

    private NotifiedUnregisterUserHandler() {
    }

    /** The mid of the user who left, which the operation carries first. */
    public static String getMid(Operation operation) {
        return operation.param1;
    }
}
