package unnamed;

/**
 * Where an error report comes from: the channel (the part of the app) that sends it.
 */
public final class LogContext {

    public final String channel;

    public LogContext(String channel) {
        this.channel = channel;
    }
}
