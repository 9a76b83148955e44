/*
 * Dialog button handler that empties the activity's attachments and resets the shared uploader to
 * a new empty upload list. Then, when ids are pending, it hands them to a background
 * WriteActionRunnable (action 6) on the shared legacy executor.
 */
package jp.quatenex.myhome.android.activity.write;

import android.content.DialogInterface;

import jp.quatenex.linecafe.android.api.model.post.upload.UploadListModel;
import unnamed.MediaUploader2;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.CollectionUtils;

final class ClearClickListener implements DialogInterface.OnClickListener {

    /**
     * Not set by the constructor, so it stays null unless assigned before the click; with no ids,
     * no background action runs.
     */
    Long pendingIds[];
    final WriteBaseActivity activity;

    ClearClickListener(WriteBaseActivity writebaseactivity) {
        activity = writebaseactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.attachments.clear();
        MediaUploader2.getInstance().setUploadList(new UploadListModel());
        if (CollectionUtils.isNotEmpty(pendingIds)) {
            WriteActionRunnable r = new WriteActionRunnable(activity, 6, new Object[] { pendingIds });
            ExecutorType executorType = ExecutorType.BASEACTIVITY;
			ThreadPoolManager.getSharedExecutorLegacy().execute(r);
        }
    }
}
