/*
 * Starts an Alipay payment on a background thread after making sure the remote IAlixPay service is
 * bound. startPayment refuses to start while pending is set, records the calling activity, binds
 * the service if no alixPay handle is held yet, then hands the request string and handler to a
 * PayServiceTask. The connection and callback objects are built in the constructor with a
 * reference back to this instance, so they share its fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

public final class AlipayPaymentService
{

    public AlipayPaymentService()
    {
        status = Integer.valueOf(0);
        alixPay = null;
        pending = false;
        activity = null;
        serviceConnection = new AlipayServiceConnection(this);
        remoteCallback = new AlipayRemoteCallback(this);
    }

    public final boolean startPayment(String s, Handler handler, Activity payActivity)
    {
        if (pending)
        {
            return false;
        }
        pending = true;
        activity = payActivity;
        if (alixPay == null)
        {
            // Flag 1 is Context.BIND_AUTO_CREATE; the payment thread below starts at once, without
            // waiting for this binding to complete.
            activity.getApplicationContext().bindService(new Intent(IAlixPay.class.getName()), serviceConnection, 1);
        }
        (new Thread(new PayServiceTask(this, s, handler))).start();
        return true;
    }

    static DebugLog logger = new DebugLog("billing_plugin_alipay");
    Integer status;
    IAlixPay alixPay;
    boolean pending;
    Activity activity;
    ServiceConnection serviceConnection;
    IRemoteServiceCallback remoteCallback;

}
