package unnamed;

/**
 * Space for a write could not be set aside: the external storage cannot be written.
 */
public class SpaceReservationException extends StorageException {
    private static final long serialVersionUID = 1L;

    public SpaceReservationException(String message) {
        super(message);
    }
}
