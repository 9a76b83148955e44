package com.linecorp.linekeep.ui.main;

import android.content.Context;
import android.content.DialogInterface;

import com.linecorp.linekeep.dto.KeepContentDTO;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DialogUtils;

/**
 * The OK button of the "the video is being converted" notice: sends the failed upload again. A
 * failure is shown as an alert.
 */
final class ViewClickListener implements DialogInterface.OnClickListener {
    final KeepMainActivity activity;
    final KeepContentDTO content;

    ViewClickListener(KeepMainActivity activity, KeepContentDTO content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            new RetryUploadCallable(activity, content.getClientId()).call();
        } catch (Exception e) {
            DialogUtil.createMessageDialog((Context) activity, e.getMessage(), (DialogInterface.OnClickListener) null).show();
        }
    }
}
