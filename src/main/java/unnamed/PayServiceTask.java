/*
 * Runs one payment on a worker thread and reports the outcome to a Handler. It blocks on the
 * owner's status monitor until the payment service handle is set, registers the owner's callback
 * and pays for the SKU. Whether Pay returns or throws, it then unregisters the callback and
 * unbinds the service connection. The handler gets one Message whose obj is the payment result
 * string, or the exception text on failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class PayServiceTask implements Runnable {

    final AlipayPaymentService owner;
    
    final String sku;
    
    final int messageWhat;
    
    final Handler handler;
    
    PayServiceTask(final AlipayPaymentService owner, final String sku, final Handler handler) {
        this.owner = owner;
        this.sku = sku;
        // Success and failure both use what=1, so the handler can tell them apart only by the
        // string in obj.
        this.messageWhat = 1;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            synchronized (this.owner.status) {
                if (this.owner.alixPay == null) {
                    owner.status.wait();
                }
            }

            owner.alixPay.registerCallback(this.owner.remoteCallback);
            final String payResult;
            try {
                payResult = owner.alixPay.Pay(this.sku);
                owner.pending = false;
            } finally {
                try {
                    owner.alixPay.unregisterCallback(owner.remoteCallback);
                } finally {
                    owner.activity.getApplicationContext().unbindService(owner.serviceConnection);
                }
            }

            final Message msg = new Message();
            msg.what = this.messageWhat;
            msg.obj = payResult;
            this.handler.sendMessage(msg);
        } catch (Exception e) {
            AlipayPaymentService.logger.error(e);
            final Message msg = new Message();
            msg.what = this.messageWhat;
            msg.obj = e.toString();
            this.handler.sendMessage(msg);
        }
    }
}
