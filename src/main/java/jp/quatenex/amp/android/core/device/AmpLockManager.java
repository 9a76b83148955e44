package jp.quatenex.amp.android.core.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.PowerManager;

import jp.quatenex.amp.android.core.AmpLogManager;

/**
 * Keeps the CPU and Wi-Fi awake while a session runs, so that the call's audio keeps flowing with
 * the screen off. lock() may be called again (each network change does); the locks are taken once
 * and held until unlock().
 */
public class AmpLockManager {
    private static final String LOGTAG = "AmpLockManager";
    private static AmpLockManager instance;

    private PowerManager.WakeLock wakeLock;
    private WifiManager.WifiLock wifiLock;

    public static synchronized AmpLockManager getInstance() {
        if (instance == null) {
            instance = new AmpLockManager();
        }
        return instance;
    }

    public synchronized void lock(Context context) {
        if (context == null) {
            return;
        }
        try {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "amp:call");
                wakeLock.setReferenceCounted(false);
            }
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
            if (wifiLock == null) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "amp:call");
                wifiLock.setReferenceCounted(false);
            }
            if (!wifiLock.isHeld()) {
                wifiLock.acquire();
            }
        } catch (Exception e) {
            AmpLogManager.error(LOGTAG, "lock failed: " + e.getMessage());
        }
    }

    public synchronized void unlock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }
}
