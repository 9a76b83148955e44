/*
 * Unpacks UPDATE_COMPLETE messages and passes them to SendManager.onSendResult. A Pair yields the
 * code and its throwable; a bare ResultCode yields a null throwable; any other payload is ignored.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import jp.quatenex.line.barato.service.ResultCode;

final class SendResultHandler extends Handler {
	final SendManager manager;
	
    SendResultHandler(SendManager manager) {
		this.manager = manager;
	}

	@Override
    public final void handleMessage(Message msg) {

        if (msg.obj instanceof Pair) {
            Pair<ResultCode, Throwable> arg = (Pair<ResultCode, Throwable>) msg.obj;
            manager.onSendResult(arg.first, arg.second);
        } else if (msg.obj instanceof ResultCode) {
            manager.onSendResult((ResultCode) msg.obj, null);
        }
    }
}
