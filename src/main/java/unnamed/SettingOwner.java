package unnamed;

/**
 * What asks SettingSaveRunnable to store a setting off the calling thread (a screen or a task); the
 * runnable keeps it so it stays reachable until the setting is written.
 */
interface SettingOwner {
}
