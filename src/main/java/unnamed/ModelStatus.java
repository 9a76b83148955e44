package unnamed;

/** The state of a note model; its name travels in parcels. */
public enum ModelStatus {
    NORMAL
}
