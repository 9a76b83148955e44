package com.linecorp.linekeep.ui.settings;

import android.app.Activity;
import android.content.DialogInterface;

import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;
import com.linecorp.linekeep.ui.common.KeepDeleteTask;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeepContentType;
import unnamed.KeepContext;

/**
 * Deletes every kept item that holds a file (all but memos); then the usage screen closes with
 * RESULT_OK, which closes the settings screen too.
 */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final KeepUsageSettingsActivity activity;

    DeleteConfirmListener(KeepUsageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        List<String> files = new ArrayList<String>();
        for (KeepContentDTO content : KeepContext.getKeepService().getDatabase().getContents()) {
            KeepContentItemDTO item = content.getFirstContentItem();
            if (item != null && item.getType() != KeepContentType.TEXT) {
                files.add(content.getClientId());
            }
        }
        new KeepDeleteTask(activity, files, new Runnable() {
            @Override
            public void run() {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }).execute();
    }
}
