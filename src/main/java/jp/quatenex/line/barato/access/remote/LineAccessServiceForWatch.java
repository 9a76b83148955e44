/*
 * Service that relays app events to remote watch clients registered in a RemoteCallbackList.
 * notifyNewMessage and notifyEvent start it with an action only while WatchConnectionState reports
 * connected, and onStartCommand then sends a push message or a count to each callback. Binding
 * with the connect action marks the watch connected and returns the stub. onDestroy clears that
 * state and kills the callback list. dispatchProgress and dispatchStatus send receipts and status
 * notices to the same callbacks.
 */
package jp.quatenex.line.barato.access.remote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.service.push.WatchConnectionState;

import unnamed.AnalyticsEvent;
import unnamed.ChatHistoryDao;
import unnamed.EventReporter;
import unnamed.SettingDao;

public class LineAccessServiceForWatch extends Service {

    private final LineAccessStubForWatch binder;

    /**
     * Remote の登録受付をするコンテナ
     */
    final RemoteCallbackList<LineAccessForWatchCallback> callbacks;

    ChatHistoryDao remoteHelper;

    public LineAccessServiceForWatch() {
        super();
        this.binder = new LineAccessStubForWatch(this, this);
        this.callbacks = new RemoteCallbackList<LineAccessForWatchCallback>();
        this.remoteHelper = new ChatHistoryDao();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        String action = intent != null ? intent.getAction() : null;

        // The three known actions keep the service sticky, including connect, which needs no work
        // here. A null intent or any other action returns not-sticky after the stop request.
        if (action != null && action.equals("jp.quatenex.line.barato.access.remote.action.NEW_MESSAGE_RECEIVED") && binder != null) {
            if ("jp.quatenex.line.barato.access.remote.action.NEW_MESSAGE_RECEIVED".equals(intent.getAction()) && binder != null) {
                // A missing extra is skipped quietly: no broadcast begins, so no finishBroadcast
                // is needed either.
                PushMessageForWatch pushMessage = (PushMessageForWatch) intent.getParcelableExtra("KEY_PUSH_MESSAGE");
                if (pushMessage != null) {
                    // notify callbacks
                    int N = callbacks.beginBroadcast();
                    // beginBroadcast snapshots the registered callbacks. A RemoteException from
                    // one client, such as one whose process died, is ignored so the remaining
                    // clients still get the message.
                    for (int i = 0; i < N; i++) {
                        try {
                            LineAccessForWatchCallback client = callbacks.getBroadcastItem(i);
                            client.onPushMessage(pushMessage);
                        } catch (RemoteException e) {
                            // NOP
                        }
                    }
                    // Must pair with beginBroadcast, because RemoteCallbackList allows only one
                    // broadcast at a time.
                    callbacks.finishBroadcast();
                }
            }
        } else if (action != null && action.equals("jp.quatenex.line.barato.access.remote.action.ON_EVENT") && binder != null) {
            dispatchEvent(intent);
        } else if (action != null && action.equals("jp.quatenex.line.barato.access.remote.action.CONNECT")) {
            // NOP
        } else {
            // 想定外のアクションの場合は自分自身を停止する
            Intent stopLineAccessService = new Intent(this, LineAccessServiceForWatch.class).setAction("jp.quatenex.line.barato.access.remote.action.STOP");
            stopService(stopLineAccessService);
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the connected flag makes notifyNewMessage and notifyEvent stop starting this
        // service.
        WatchConnectionState.getInstance().reset();
        WatchConnectionState.getInstance().setConnected(false);
        callbacks.kill();
    }

    @Override
    public IBinder onBind(Intent intent) {
        LineAccessStubForWatch returnValue = null;

        // Any other action binds to null, so the client gets no interface and the connected flag
        // stays unchanged.
        if ("jp.quatenex.line.barato.access.remote.action.CONNECT".equals(intent.getAction())) {
            WatchConnectionState.getInstance().setConnected(true);

            // put gear connect count
            int connectLog = SettingDao.getInstance().getIntSetting(PreferenceKey.GALAXY_GEAR_CONNECTED_LOG, 0);
            // The analytics event is sent once: after the first connect the stored setting is 1,
            // so later connects skip it.
            if (connectLog != 1) {
                EventReporter.send(AnalyticsEvent.ANDROID_ADDON_GALAXY_GEAR_CONNECT);
                SettingDao.getInstance().saveIntSetting(PreferenceKey.GALAXY_GEAR_CONNECTED_LOG, 1);
            }

            returnValue = binder;
        }

        return returnValue;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return true;
    }

    /**
     * Reads the event type extra as a count, defaulting to -1; only values above zero reach the
     * callbacks, so a missing extra or 0 sends nothing. Example: notifyEvent with 3 delivers
     * onCount(3) to each client.
     */
    final void dispatchEvent(final Intent intent) {
        int count = intent.getIntExtra("KEY_EVENT_TYPE", -1);
        if (count > 0) {
            int N = callbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    LineAccessForWatchCallback client = callbacks.getBroadcastItem(i);
                    client.onCount(count);
                } catch (RemoteException e) {
                    // NOP
                }
            }
            callbacks.finishBroadcast();
        }
    }

    /**
     * Sends one receipt to each callback, carrying the send-complete sequence, message state,
     * read-complete sequence and id string, and ignores clients that fail.
     */
    final void dispatchProgress(final long messageSendCompleteSeq, final long msgState, final long messageReadCompleteSeq, final String midstring) {
        // notify callbacks
        int N = callbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                LineAccessForWatchCallback client = callbacks.getBroadcastItem(i);
                client.onReceipt(messageSendCompleteSeq, msgState, messageReadCompleteSeq, midstring);
            } catch (RemoteException e) {
                // NOP
            }
        }
        callbacks.finishBroadcast();
    }

    /**
     * Passes the three strings to each callback's onNotify, using the same begin and finish
     * broadcast pattern.
     */
    final void dispatchStatus(final String midstring, final String param, final String string) {
        // notify callbacks
        int N = callbacks.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                LineAccessForWatchCallback client = callbacks.getBroadcastItem(i);
                client.onNotify(midstring, param, string);
            } catch (RemoteException e) {
                // NOP
            }
        }
        callbacks.finishBroadcast();
    }

    /**
     * Does nothing while no watch is connected; otherwise the parcelable message rides in the
     * start intent to onStartCommand.
     */
    public static void notifyNewMessage(final Context context, final PushMessageForWatch pushMessage) {
        if (WatchConnectionState.getInstance().isConnected()) {
            Intent service = new Intent(context, LineAccessServiceForWatch.class);
            service.setAction("jp.quatenex.line.barato.access.remote.action.NEW_MESSAGE_RECEIVED").putExtra("KEY_PUSH_MESSAGE", pushMessage);
            context.startService(service);
        }
    }

    /**
     * Uses the same gating as notifyNewMessage; the notice type becomes the count that
     * dispatchEvent checks.
     */
    public static void notifyEvent(final Context context, final int noticeType) {
        if (WatchConnectionState.getInstance().isConnected()) {
            Intent service = new Intent(context, LineAccessServiceForWatch.class);
            service.setAction("jp.quatenex.line.barato.access.remote.action.ON_EVENT").putExtra("KEY_EVENT_TYPE", noticeType);
            context.startService(service);
        }
    }
}
