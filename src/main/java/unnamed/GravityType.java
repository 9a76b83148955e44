package unnamed;

/** Which part of an image that is too wide is kept. */
public enum GravityType {
    OPTION_Center
}
