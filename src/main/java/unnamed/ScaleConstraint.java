package unnamed;

/** Which way a resize may change the image's size. */
public enum ScaleConstraint {
    /** Never enlarge the image. */
    CONSTRAINT_ShrinkOnly
}
