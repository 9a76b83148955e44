/*
 * Removes the upload identified by the click listener's uploadId through UploadLocalProvider. It
 * does not check which button value arrives in which.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.linealbum.android.upload.UploadLocalProvider;

final class UploadRetryDialogListener implements DialogInterface.OnClickListener
{
	final UploadRetryClickListener clickListener;
	
	UploadRetryDialogListener(UploadRetryClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
    {
        UploadLocalProvider uploadLocalProvider = UploadLocalProvider.getInstance();
        uploadLocalProvider.remove(clickListener.uploadId);
    }
}
