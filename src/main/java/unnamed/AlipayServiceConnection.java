package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;

/**
 * Hands the bound Alipay service to the payment service and wakes the payment task that waits for
 * it on the service's status lock.
 */
final class AlipayServiceConnection implements ServiceConnection {
    final AlipayPaymentService owner;

    AlipayServiceConnection(AlipayPaymentService owner) {
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (owner.status) {
            owner.alixPay = IAlixPay.Stub.asInterface(service);
            owner.status.notify();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        owner.alixPay = null;
    }
}
