package unnamed;

/** The polling commands that the long-polling connection writes to its session. */
public enum PollingCommand {
    START,
    STOP,
    ENABLE,
    DISABLE
}
