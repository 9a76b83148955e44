package jp.quatenex.myhome.android.activity.photoviewer;

import android.content.DialogInterface;

import unnamed.DismissCallback;

/**
 * Finishes the viewer when the error dialog is dismissed, whatever dialog or exception is passed.
 */
final class ErrorDialogListener implements DismissCallback {
    final PhotoViewerEventHandler handler;

    ErrorDialogListener(PhotoViewerEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDismiss(DialogInterface dialog, Exception e) {
    	this.handler.activity.finish();
    }
}
