/*
 * Receives the outcome of a text or sticker send and turns it into an UPDATE_COMPLETE message on
 * the holder's handler, so SendManager handles it on that handler's thread. Success posts
 * ResultCode.OK; a failure posts a code chosen by the exception type.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.os.Message;
import android.util.Pair;

import jp.quatenex.line.barato.service.ResultCode;

import unnamed.ConnectionException;
import unnamed.RequestTimeoutException;
import unnamed.ServiceException;
import unnamed.ReceiveOperation;
import unnamed.ResultCallback4;

final class SendCallback implements ResultCallback4 {

	
	final SendResultHolder holder;

    SendCallback(SendResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(ReceiveOperation operation) {
        if(this.holder.handler != null) {
            this.holder.handler.sendMessage(Message.obtain(this.holder.handler, SendResultHolder.UPDATE_COMPLETE, ResultCode.OK));
        }
    }

    @Override
    public final void onFailure(ReceiveOperation operation, Throwable error) {
        if(this.holder.handler != null) {
            // Only a service error carries the exception, paired with NG, so SendManager can pass
            // it to ErrorToaster; the other cases post a bare code and the throwable becomes null.
            if (error instanceof ServiceException) {
                this.holder.handler.sendMessage(Message.obtain(this.holder.handler, SendResultHolder.UPDATE_COMPLETE, new Pair(ResultCode.NG, error)));
            } else if (error instanceof ConnectionException) {
                this.holder.handler.sendMessage(Message.obtain(this.holder.handler, SendResultHolder.UPDATE_COMPLETE, ResultCode.NETWORK_NOT_CONNECTED));
            } else if (error instanceof RequestTimeoutException) {
                this.holder.handler.sendMessage(Message.obtain(this.holder.handler, SendResultHolder.UPDATE_COMPLETE, ResultCode.TIMEOUT));
            } else {
                this.holder.handler.sendMessage(Message.obtain(this.holder.handler, SendResultHolder.UPDATE_COMPLETE, ResultCode.NG));
            }
        }
    }
}
