package jp.quatenex.line.barato.access.remote;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

/**
 * Hears how declining a group invitation from its notification went: the service that sent it is
 * done either way, and a failure is told in a toast, since no screen is open.
 */
final class DenyGroupInvitationCallback extends WeakHandlerCallback {
    /** "Could not connect" when the error names no better message. */
    private static final int CONNECTION_ERROR = 2131166342;

    final Service service;
    final Context context;

    DenyGroupInvitationCallback(Service service, Handler handler, Context context) {
        super(handler);
        this.service = service;
        this.context = context;
    }

    @Override
    public final void onSuccess(ReceiveOperation result) {
        service.stopSelf();
    }

    @Override
    public final void onError(Throwable error) {
        Toast.makeText(context, ErrorDialogs.getErrorMessage(error, CONNECTION_ERROR), Toast.LENGTH_SHORT).show();
        service.stopSelf();
    }
}
