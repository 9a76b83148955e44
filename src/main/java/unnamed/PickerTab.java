/*
 * Five picker tabs, each holding an integer code from 1 to 5.
 */
package unnamed;

public enum PickerTab {
    KEYPAD(1),
    RECENT(2),
    CONTACTS(3),
    SPOT(4),
    SETTINGS(5);

    PickerTab(int _code) {
        this.code = _code;
    }

    private final int code;
}
