package com.linecorp.linekeep.ui.main;

import android.content.Intent;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.ui.edit.KeepEditTextActivity;

import java.util.concurrent.Callable;

/** Saves the edited memo that the editor handed back and sends the change to the server. */
final class UpdateMemoCallable implements Callable<KeepContentDTO> {

    final KeepMainActivity activity;

    final Intent data;

    UpdateMemoCallable(KeepMainActivity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final KeepContentDTO call() {
        KeepContentDTO content = KeepEditTextActivity.getResultContent(data);
        if (content == null) {
            return null;
        }
        activity.keepManager.updateContent(content);
        activity.listController.notifyDataChanged();
        return content;
    }
}
