/*
 * File-name prefixes for the portrait and landscape variants of a skin.
 */
package unnamed;

public enum SkinType {
    PORTRAIT("p_v2_"),
    LANDSCAPE("l_v2_");

    public final String prefix;

    SkinType(String prefix) {
        this.prefix = prefix;
    }
}
