package unnamed;

/**
 * A chat backup or restore that cannot go on, e.g. because its archive is damaged.
 */
public class BackupException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
