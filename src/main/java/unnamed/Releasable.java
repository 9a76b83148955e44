package unnamed;

/** A view that holds on to players or listeners until it is released. */
public interface Releasable {
    void release();
}
