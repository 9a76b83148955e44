/*
 * Receives a setting's result as a boolean, a string table or a string.
 */
package jp.quatenex.line.barato.common.access;

public interface SettingsCallback {

    void onBooleanResult(boolean result);

    void onArrayResult(String[][] result);

    void onStringResult(String result);
}
