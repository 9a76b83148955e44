/*
 * Param key read from SEND_MESSAGE actions, and from WEB actions too through the fall-through in
 * Action.parse. toString gives the JSON key.
 */
package jp.quatenex.line.barato.model;

public enum SendMessageParam implements ActionParam {
    TEXT("text");

    private String value;

    private SendMessageParam(String s) {
        this.value = s;
    }

    public final String toString() {
        return value;
    }


}
