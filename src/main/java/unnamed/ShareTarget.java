/*
 * Share targets, each holding in value a string identical to its constant name.
 */
package unnamed;

public enum ShareTarget {
    WHOLE("WHOLE"),
    NOTE_POST("NOTE_POST"),
    NOTE_CMTLIKE("NOTE_CMTLIKE");

    public final String value;

    private ShareTarget(String value) {
        this.value = value;
    }
}
