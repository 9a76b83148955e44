package jp.quatenex.line.barato.customview;

import android.os.Message;

import unnamed.SticonResourceRequest;

/**
 * Receives the end of a package download and tells the view's handler which package it was and
 * whether it succeeded.
 */
final class PackageCallback implements unnamed.CompletionListener {
    final SticonSelectionView view;

    PackageCallback(SticonSelectionView view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(Object key, Object result, Throwable failure) {
        SticonResourceRequest request = (SticonResourceRequest) key;
        Message msg = view.handler.obtainMessage(SelectionHandler.MSG_PACKAGE_LOADED);
        msg.arg1 = request.packageId;
        msg.arg2 = (failure == null) ? 1 : 0;
        view.handler.sendMessage(msg);
    }
}
