/*
 * Runs as a dialog's confirm button handler. It checks only UploadItem entries in the activity's
 * adapter list, and it names each cancelled upload to the shared ObsUploadQueue singleton by its
 * request key.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.content.DialogInterface;

import jp.quatenex.line.barato.obs.service.ObsUploadQueue;
import jp.quatenex.line.barato.obs.service.OBSUploadRequest;

/**
 * On confirm, cancels the upload of every SENNDING row that has a request, then finishes the
 * activity.
 */
final class CancelUploadsClickListener implements DialogInterface.OnClickListener {
	final SimpleProfileActivity activity;

	CancelUploadsClickListener(SimpleProfileActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
        // A null item list skips the loop, but the activity still finishes.
        if (this.activity.adapter.items != null) {
            for (int i = 0; i < this.activity.adapter.items.size(); i++) {
                Object listItem = this.activity.adapter.items.get(i);
                if (listItem instanceof UploadItem) {
                    UploadItem item = (UploadItem) listItem;
                    if (item.getStatus() == UploadStatus.SENNDING) {
                        OBSUploadRequest request = item.getRequest();
                        // A sending row without a request has nothing queued to mark, so it is
                        // passed over.
                        if (request != null) {
                            ObsUploadQueue.getInstance().markFinished(request.key);
                        }
                    }
                }
            }
        }
        this.activity.finish();
    }
}
