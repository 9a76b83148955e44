package unnamed;

/**
 * Hears the Wi-Fi check: whether the network is behind a captive portal (a login page), and when
 * the notice about it was dismissed.
 */
public interface WifiStatusListener {
    void onWifiStatus(boolean isCaptivePortal);

    void onDismissed();
}
