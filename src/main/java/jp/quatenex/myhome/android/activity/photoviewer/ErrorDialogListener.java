/*
 * Closes the photo viewer once the error dialog shown for a deleted post is dismissed, by
 * finishing the activity held by the event handler.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.content.DialogInterface;

import unnamed.ApiException;
import unnamed.ErrorResultHandler;

final class ErrorDialogListener extends ErrorResultHandler {
    final PhotoViewerEventHandler handler;

    ErrorDialogListener(PhotoViewerEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDialogDismissed(DialogInterface dialog, ApiException e) {
    	this.handler.activity.finish();
    }
}
