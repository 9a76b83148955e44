/*
 * Receives the Settings2 that was fetched and applied, or null when the request fails.
 */
package unnamed;

public abstract interface SettingsResultCallback
{
  public abstract void onResult(Settings2 paramSettings2);
}
