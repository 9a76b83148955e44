/*
 * Forwards an incoming intent's extras, action and type to SelectChatInnerActivity in a new task.
 * It adds the foreground app's package name as "sender". The work happens in onStartCommand, which
 * replaces IntentService's own without calling super, so onHandleIntent is never reached.
 */
package jp.quatenex.line.barato.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import jp.quatenex.line.barato.activity.schemeservice.KakaoScheme;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;

import unnamed.ProcessUtils;

public class ReceiveExternalCheckService extends IntentService {

    public ReceiveExternalCheckService() {
        super("ReceiveExternalService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Bundle bundle = intent.getExtras();

        // Without extras nothing is launched, but the service still stops.
        if (bundle != null) {
            String senderPackage = ProcessUtils.getForegroundPackageName(this);
            // If the package fails the KakaoTalk check, it waits 400 ms and reads the foreground
            // package again; the finally block re-reads even after an interrupt.
            if (KakaoScheme.isNotKakaoTalk(senderPackage)) {
                try {
                    Thread.sleep(400);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    senderPackage = ProcessUtils.getForegroundPackageName(this);
                }
            }

            // A null package leaves "sender" out of the extras.
            if (senderPackage != null) {
                bundle.putString("sender", senderPackage);
            }

            Intent newIntent = new Intent(this, SelectChatInnerActivity.class);
            // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.setAction(intent.getAction());
            newIntent.setType(intent.getType());
            newIntent.putExtras(bundle);

            startActivity(newIntent);
        }
        // stopSelf without a start id stops the service regardless of other pending starts.
        stopSelf();
        return START_NOT_STICKY;
    }

}
