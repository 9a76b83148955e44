/*
 * Maps each listener kind to its JSON string. fromString returns null for unknown or null input,
 * which ActionListener.parse turns into a JSONException.
 */
package jp.quatenex.line.barato.model;

public enum ListenerType {
    TOUCH("touch");

    private String value;

    private ListenerType(String stringValue) {
        value = stringValue;
    }

    @Override
    public String toString() {
        return value;
    }

    public static ListenerType fromString(String stringValue) {
        for (ListenerType ex : values()) {
            if (ex.toString().equals(stringValue)) {
                return ex;
            }
        }
        return null;
    }
}
