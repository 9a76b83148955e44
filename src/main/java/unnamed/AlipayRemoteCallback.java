package unnamed;

import com.alipay.android.app.IRemoteServiceCallback;

/**
 * The callback the payment service registers with Alipay while a payment runs. Alipay asks
 * nothing of it that the app must answer; it stays tied to the payment service it was made for.
 */
final class AlipayRemoteCallback extends IRemoteServiceCallback.Stub {
    final AlipayPaymentService owner;

    AlipayRemoteCallback(AlipayPaymentService owner) {
        this.owner = owner;
    }
}
