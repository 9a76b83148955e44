/*
 * Service for a pay app client that accepts only the pay connect action. Binding with that action
 * returns the stub, and starting with it keeps the service sticky; any other start request stops
 * the service. The static helpers map a response service-type string to a ConnectionType. They
 * also build a tab-separated user agent from the app name, the pay package's version name, the OS
 * name, the release and extra device info.
 */
package jp.quatenex.line.barato.access.remote;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.util.Log;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.ConnectionType;
import unnamed.DeviceInfo;

public class LinePayAccessService extends Service {

    private final LinePayAccessStub2 binder;
    
    /**
     * Remote の登録受付をするコンテナ
     */
    final RemoteCallbackList callbacks;

    public LinePayAccessService() {
        super();
        this.binder = new LinePayAccessStub2(this, this);
        // The list is raw-typed. onDestroy kills it, so no callback can register after the service
        // ends.
        this.callbacks = new RemoteCallbackList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        String action = intent != null ? intent.getAction() : null;

        // A null intent, which the system passes when it restarts a sticky service, has a null
        // action and therefore also stops the service.
        if (action != null && action.equals("jp.quatenex.line.barato.access.pay.action.CONNECT")) {
            // OK
            return START_STICKY;
        }
        else {
            // 想定外のアクションの場合は自分自身を停止する
            Intent stopLineAccessService = new Intent(this, LinePayAccessService.class).setAction("jp.quatenex.line.barato.access.pay.action.STOP");
            // Returns not-sticky so the system does not recreate the service for a request it
            // rejected.
            stopService(stopLineAccessService);
            return START_NOT_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callbacks.kill();
    }

    @Override
    public IBinder onBind(Intent intent) {
        IBinder returnValue = null;
        // Binding with any other action returns null, so the client receives no interface.
        if ("jp.quatenex.line.barato.access.pay.action.CONNECT".equals(intent.getAction())) {
            returnValue = binder;
        }

        return returnValue;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true asks the system to call onRebind when a client binds again later.
        return true;
    }

    /**
     * Matches the string exactly and case-sensitively against 30 names and returns the
     * ConnectionType of the same name. Null, an unknown name or a different case gives null.
     * Example: PAYMENT_SECURE returns ConnectionType.PAYMENT_SECURE, while payment returns null.
     */
    static ConnectionType parseServiceType(String responseServiceType) {
        if ("PAYMENT".equals(responseServiceType)) return ConnectionType.PAYMENT;
        if ("PAYMENT_SECURE".equals(responseServiceType)) return ConnectionType.PAYMENT_SECURE;
        if ("REGISTRATION".equals(responseServiceType)) return ConnectionType.REGISTRATION;
        if ("NORMAL".equals(responseServiceType)) return ConnectionType.NORMAL;
        if ("SECURE".equals(responseServiceType)) return ConnectionType.SECURE;
        if ("LONG_POLLING".equals(responseServiceType)) return ConnectionType.LONG_POLLING;
        if ("NORMAL_POLLING".equals(responseServiceType)) return ConnectionType.NORMAL_POLLING;
        if ("NOTIFY_SLEEP".equals(responseServiceType)) return ConnectionType.NOTIFY_SLEEP;
        if ("BUDDY".equals(responseServiceType)) return ConnectionType.BUDDY;
        if ("BUDDY_SECURE".equals(responseServiceType)) return ConnectionType.BUDDY_SECURE;
        if ("SHOP".equals(responseServiceType)) return ConnectionType.SHOP;
        if ("SHOP_SECURE".equals(responseServiceType)) return ConnectionType.SHOP_SECURE;
        if ("UNIFIEDSHOP".equals(responseServiceType)) return ConnectionType.UNIFIEDSHOP;
        if ("UNIFIEDSHOP_SECURE".equals(responseServiceType)) return ConnectionType.UNIFIEDSHOP_SECURE;
        if ("STICON".equals(responseServiceType)) return ConnectionType.STICON;
        if ("STICON_SECURE".equals(responseServiceType)) return ConnectionType.STICON_SECURE;
        if ("CHANNEL".equals(responseServiceType)) return ConnectionType.CHANNEL;
        if ("CHANNEL_SECURE".equals(responseServiceType)) return ConnectionType.CHANNEL_SECURE;
        if ("SNSADAPTOR".equals(responseServiceType)) return ConnectionType.SNSADAPTOR;
        if ("SNSADAPTOR_SECURE".equals(responseServiceType)) return ConnectionType.SNSADAPTOR_SECURE;
        if ("SNSADAPTOR_REGISTRATION".equals(responseServiceType)) return ConnectionType.SNSADAPTOR_REGISTRATION;
        if ("SPOT".equals(responseServiceType)) return ConnectionType.SPOT;
        if ("SPOT_SECURE".equals(responseServiceType)) return ConnectionType.SPOT_SECURE;
        if ("CALL".equals(responseServiceType)) return ConnectionType.CALL;
        if ("CALL_SECURE".equals(responseServiceType)) return ConnectionType.CALL_SECURE;
        if ("EXTERNALINTERLOCK".equals(responseServiceType)) return ConnectionType.EXTERNALINTERLOCK;
        if ("EXTERNALINTERLOCK_SECURE".equals(responseServiceType)) return ConnectionType.EXTERNALINTERLOCK_SECURE;
        if ("AGECHECK".equals(responseServiceType)) return ConnectionType.AGECHECK;
        if ("AGECHECK_SECURE".equals(responseServiceType)) return ConnectionType.AGECHECK_SECURE;
        if ("AGECHECK_REGISTRATION".equals(responseServiceType)) return ConnectionType.AGECHECK_REGISTRATION;
        return null;
    }

    /**
     * If the pay package is not installed, the not-found error is logged and the version stays
     * unknown. Example: app name X, version 1.2 and release 9 give X, tab, 1.2, tab, Android OS,
     * tab, 9, followed directly by the device extra info with no tab before it.
     */
    static String getUserAgent() {
        String pkgname = "com.linecorp.linepay";
        String verName = "unknown";
        try {
            verName = ApplicationHolder.getContext().getPackageManager().getPackageInfo(pkgname, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("LinePayAccessService", "unknown version name...", e);
        }

        StringBuilder sb = new StringBuilder();
        // Tabs are removed from the release so it cannot add extra fields to the tab-separated
        // string.
        sb.append(AppConfig.appName)
          .append("\t")
          .append(verName)
          .append("\t")
          .append("Android OS")
          .append("\t")
          .append(Build.VERSION.RELEASE.replace("\t", ""))
          .append(DeviceInfo.getExtraInfo())
          ;
        return sb.toString();
    }

}
