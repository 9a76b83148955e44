package unnamed;

/**
 * A piece of work, such as a request or a decode, that another thread may stop.
 */
public interface Abortable {

    void abort();

    boolean isAborted();
}
