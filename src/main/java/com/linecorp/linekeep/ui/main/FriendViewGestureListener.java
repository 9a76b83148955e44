package com.linecorp.linekeep.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.linecorp.linekeep.util.KeepUiUtils;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DialogUtils;

/**
 * The add button of the clipboard banner: keeps the copied link as a new memo, the same way a
 * memo written in the editor is kept, and closes the banner. A failure is shown as an alert.
 */
final class FriendViewGestureListener implements View.OnClickListener {
    final KeepMainActivity activity;

    FriendViewGestureListener(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String link = activity.clipboardText.getText().toString();
        activity.clipboardVisible = false;
        activity.clipboardLayout.setVisibility(View.GONE);
        Intent memo = new Intent();
        memo.putExtra("INTENT_KEY_RESULT_CONTENT", KeepUiUtils.createTextContent(link));
        try {
            new CreateMemoCallable(activity, memo).call();
        } catch (Exception e) {
            DialogUtil.createMessageDialog((Context) activity, e.getMessage(), (DialogInterface.OnClickListener) null).show();
        }
    }
}
