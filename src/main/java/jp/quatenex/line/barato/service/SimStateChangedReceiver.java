/*
 * Reacts only to a SIM state change whose "ss" extra is "LOADED". It posts SimStateUpdateTask to
 * the main looper and schedules two TaskRegistry notification types at random delays.
 */
package jp.quatenex.line.barato.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

import unnamed.NotificationType;
import unnamed.TaskRegistry;

public class SimStateChangedReceiver extends BroadcastReceiver {

    /**
     * Created lazily on first use and kept in this receiver instance.
     */
    private Handler handler = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if ("android.intent.action.SIM_STATE_CHANGED".equals(action)) {
            String ss = intent.getStringExtra("ss");

            if ("LOADED".equals(ss)) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(new SimStateUpdateTask(this));
                // nextInt(60000) yields 0 to 59999 ms; each call draws its own delay, so the two
                // jobs usually start at different times.
                TaskRegistry.getInstance().schedule(NotificationType.CONFIGURATION, System.currentTimeMillis() + new Random().nextInt(60000));
                TaskRegistry.getInstance().schedule(NotificationType.LEGY_CONNECTION_INFO, System.currentTimeMillis() + new Random().nextInt(60000));
            }
        }
    }
}
