/*
 * Runs the privacy group sync off the main thread. onCreate starts a dedicated HandlerThread whose
 * looper drives a SyncHandler. Each start request drops any sync message still queued and enqueues
 * one carrying the start id, so repeated starts leave at most one waiting sync. onDestroy quits
 * the looper.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import unnamed.LogHolder;

public class PrivacyGroupSyncService extends Service
{

    @Override
    public void onCreate()
    {
        super.onCreate();
        HandlerThread handlerthread = new HandlerThread((new StringBuilder("Service[")).append(getClass().getSimpleName()).append("]").toString());
        handlerthread.start();
        looper = handlerthread.getLooper();
        handler = new SyncHandler(this, looper);
    }

    @Override
    public void onStart(Intent intent, int i)
    {
        LogHolder.logger.log("start homeprivacygroup service");
        // Removing queued messages does not stop a sync that is already running on the handler
        // thread.
        handler.removeMessages(0);
        Message message = handler.obtainMessage();
        message.arg1 = i;
        message.obj = intent;
        message.what = 0;
        handler.sendMessage(message);
    }

    @Override
    public int onStartCommand(Intent intent, int i, int j)
    {
        onStart(intent, j);
        // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it.
        return 2;
    }

    static void runSync()
    {
        GroupSyncManager.getInstance().sync();
    }

    public static void start(Context context)
    {
        context.startService(new Intent(context, PrivacyGroupSyncService.class));
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onDestroy()
    {
        LogHolder.logger.log("finish homeprivacygroup service");
        looper.quit();
    }

    private volatile Looper looper;
    private volatile SyncHandler handler;
}
