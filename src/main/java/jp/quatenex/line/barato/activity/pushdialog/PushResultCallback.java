/*
 * Turns the outcome of a send operation into a message with what 0 on the holder's handler: OK on
 * success; on failure, NG paired with the exception for ServiceException, NETWORK_NOT_CONNECTED
 * for TException, TIMEOUT for SendFailureException, plain NG otherwise.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.os.Message;
import android.util.Pair;

import jp.quatenex.line.barato.service.ServiceResult;

import unnamed.ReceiveOperation;
import unnamed.ResultCallback4;
import unnamed.SendFailureException;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class PushResultCallback implements ResultCallback4
{
    final SendResultHolder holder;

    PushResultCallback(SendResultHolder paramResultHolder)
    {
        holder = paramResultHolder;
    }

    public final void onFailure(ReceiveOperation operation, Throwable paramThrowable)
    {
        // Nothing is sent when the holder has no handler.
        if (holder.handler != null)
        {
            // Types are tested in this order, so an exception matching more than one gets the
            // first mapping.
            if ((paramThrowable instanceof ServiceException))
            {
                // Only this case sends a Pair as the message object, so the receiver must handle
                // both a Pair and a bare ServiceResult.
                holder.handler.sendMessage(Message.obtain(holder.handler, 0, new Pair(ServiceResult.NG, paramThrowable)));
                return;
            }
            if ((paramThrowable instanceof TException))
            {
                holder.handler.sendMessage(Message.obtain(holder.handler, 0, ServiceResult.NETWORK_NOT_CONNECTED));
                return;
            }
            if ((paramThrowable instanceof SendFailureException))
            {
                holder.handler.sendMessage(Message.obtain(holder.handler, 0, ServiceResult.TIMEOUT));
                return;
            }
            holder.handler.sendMessage(Message.obtain(holder.handler, 0, ServiceResult.NG));
        }
    }

    public final void onResult(ReceiveOperation operation)
    {
        if (holder.handler != null) {
            holder.handler.sendMessage(Message.obtain(holder.handler, 0, ServiceResult.OK));
        }
    }
}
