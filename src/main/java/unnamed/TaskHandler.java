package unnamed;

/**
 * The work that TaskRegistry runs for one notification type. execute returns true when the work is
 * done, false when it should be tried again later.
 */
public interface TaskHandler {
    boolean execute();
}
