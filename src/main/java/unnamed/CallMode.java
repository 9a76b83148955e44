/*
 * Three call modes, each holding an integer code from 1 to 3.
 */
package unnamed;

public enum CallMode {
    HIDDEN_CHAT(1),
    FREECALL(2),
    VIDEOCALL(3);

    private final int code;

    CallMode(int code) {
        this.code = code;
    }
}
