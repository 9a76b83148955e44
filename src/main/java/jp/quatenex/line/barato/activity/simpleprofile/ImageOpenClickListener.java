/*
 * Dialog button handler that removes a message by URL, doing it directly for URLs containing
 * "localMessage" and otherwise through a server delete in ImageDownloadTask, shown under a
 * progress dialog stored on the activity.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class ImageOpenClickListener implements DialogInterface.OnClickListener {
    final SimpleProfileActivity activity;

	final String url;

	ImageOpenClickListener(SimpleProfileActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
    	// Example: a url containing "localMessage" gives a non-negative index and takes the else
    	// branch, so no network call is made.
    	if (url.indexOf("localMessage") < 0) {
    		this.activity.loadingDialog = new ProgressDialog(this.activity);
    		this.activity.loadingDialog.setMessage(this.activity.getString(2131167261));
    		new ImageDownloadTask(this, this.activity.loadingDialog).execute(
    				new String[] { this.url });
    	} else {
    		this.activity.removeMessage(this.url);
    	}
    }
}
