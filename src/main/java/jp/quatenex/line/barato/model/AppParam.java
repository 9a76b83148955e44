/*
 * Keys read from an APP action's params object. toString gives the exact JSON key that
 * Action.parse looks up, so changing a string changes what is parsed.
 */
package jp.quatenex.line.barato.model;

public enum AppParam implements ActionParam {
    ILINKURI("i-linkUri"),
    IINSTALLURL("i-installUrl"),
    ALINKURI("a-linkUri"),
    AINSTALLURL("a-installUrl"),
    APACKAGENAME("a-packageName");

    private String value;

    private AppParam(String s) {
        this.value = s;
    }

    public final String toString() {
        return value;
    }
}
