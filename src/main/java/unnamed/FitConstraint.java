package unnamed;

/** How the image is fitted into the standard box. */
public enum FitConstraint {
    /** The side that overshoots the box more is fitted, so the whole image lies inside it. */
    CONSTRAINT_FitLargerOne
}
