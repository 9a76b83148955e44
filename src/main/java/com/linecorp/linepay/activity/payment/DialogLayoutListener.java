package com.linecorp.linepay.activity.payment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/** Once the popup is laid out, it is moved just below the view it belongs to; this runs once. */
final class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NonSubcriberPayFragment fragment;
    final View popupView;
    final View anchorView;
    final Dialog dialog;

    DialogLayoutListener(NonSubcriberPayFragment fragment, View popupView, View anchorView, Dialog dialog) {
        this.fragment = fragment;
        this.popupView = popupView;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    @Override
    public final void onGlobalLayout() {
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = location[0];
        params.y = location[1] + anchorView.getHeight();
        dialog.getWindow().setAttributes(params);
    }
}
