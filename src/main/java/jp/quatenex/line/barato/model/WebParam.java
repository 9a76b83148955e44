/*
 * Param key read from WEB actions; toString gives the JSON key that Action.parse looks up.
 */
package jp.quatenex.line.barato.model;

public enum WebParam implements ActionParam {
    LINKURI("linkUri");

    private String value;

    private WebParam(String s) {
        this.value = s;
    }

    public final String toString() {
        return value;
    }
}
