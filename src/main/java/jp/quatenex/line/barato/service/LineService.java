/*
 * Background service whose callbacks do no work; each start command only decides whether the
 * service keeps running. It runs only if registration is complete and the server settings enable
 * bgService. On its first command it counts restarts within 30 minutes and stops itself once the
 * stored count has reached 3. start resets that count before launching.
 */
package jp.quatenex.line.barato.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.GeneralKey;
import unnamed.PrefStore;
import unnamed.RegistrationStore;
import unnamed.ServerManagerHolder;
import unnamed.ServerSettings;

public class LineService extends Service {
    static String TAG = "LineService";

    /**
     * Per instance, so only the first command after each creation runs the restart check.
     */
    boolean pendingFirstCheck = true;

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean pendingStop = false;

        if (!isEnabled()) {
            pendingStop = true;
        } else if (pendingFirstCheck) {
            pendingFirstCheck = false;

            long now = System.currentTimeMillis();
            long lastStartAt = PrefStore.get(GeneralKey.LINESERVICE_LAST_START_TIMESTAMP, 0L);

            if (0 < lastStartAt) {
                // Example: last start 10 minutes ago with count 2 stores 3; the next quick restart
                // sees 3 and stops.
                if ((now - lastStartAt) < 30 * 60 * 1000) {
                    // restarted within 30 minutes
                    int startCount = PrefStore.get(GeneralKey.LINESERVICE_STARTED_COUNT, 0);
                    if (startCount < 3) {
                        PrefStore.put(GeneralKey.LINESERVICE_STARTED_COUNT, startCount + 1);
                    } else {
                        // restarted too often; stop
                        pendingStop = true;
                    }
                } else {
                    // More than 30 minutes since the last accepted start resets the count.
                    PrefStore.put(GeneralKey.LINESERVICE_STARTED_COUNT, 0);
                }
            }

            // When stopping, the timestamp is left alone, so the window keeps measuring from the
            // last accepted start.
            if (!pendingStop) {
                PrefStore.put(GeneralKey.LINESERVICE_LAST_START_TIMESTAMP, now);
            }
        }

        if (pendingStop) {
            stopSelf();
            // START_NOT_STICKY keeps the system from recreating the stopped service.
            return START_NOT_STICKY;
        }

        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static boolean isEnabled() {
        if (!RegistrationStore.isRegistrationCompleted()) {
            return false;
        }
        ServerSettings settings = ServerManagerHolder.getServerManager().serverSettings;
        if (settings == null || !settings.bgService) {
            return false;
        }
        return true;
    }

    public static boolean start(Context context) {
        if (context == null) {
            return false;
        }
        if (isEnabled()) {
            // An explicit start clears earlier restart counts so it is not refused by them.
            PrefStore.put(GeneralKey.LINESERVICE_STARTED_COUNT, 0);

            try {
                Intent intent = new Intent(context, LineService.class);
                context.startService(intent);
                return true;
            } catch (Exception ignore) {
            }
        }
        return false;
    }
}
