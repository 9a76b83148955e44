package unnamed;

/** A recycled view that clears what its last bind left behind. */
public interface Resettable {
    void reset();
}
