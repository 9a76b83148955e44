package unnamed;

import java.util.List;

/**
 * Registered with ObserverRegistry for some operation types; gets the received operations of
 * those types, in order.
 */
public interface SettingsObserver {
    void onChanged(List operations);
}
