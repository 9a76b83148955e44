/*
 * Receives the applied settings reply, or null on failure or empty input.
 */
package unnamed;

public interface SettingsResultListener {
    void onResult(Settings2 settingsResponse);
}
