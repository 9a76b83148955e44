/*
 * Maps the JSON "type" strings of actions to constants. toString yields the wire string, and
 * fromValue does a case-sensitive linear search back that returns null for unknown or null input;
 * for example, "sendMessage" gives SEND_MESSAGE but "SendMessage" gives null.
 */
package jp.quatenex.line.barato.model;

public enum ActionType {
    WEB("web"),
    APP("app"),
    TRANSITION("transition"),
    SEND_MESSAGE("sendMessage");

    private String value;

    private ActionType(String type) {
        this.value = type;
    }

    public final String toString() {
        return value;
    }

    public static ActionType fromValue(String v) {
        for (ActionType type : ActionType.values()) {
            if (type.toString().equals(v)) {
                return type;
            }
        }
        return null;
    }
}
