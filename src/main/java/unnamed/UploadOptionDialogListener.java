/*
 * Handles the choice in the upload options dialog. The indexes must match the order resend, delete
 * built by AlbumOptionsClickListener. 0 retries the upload and asks the provider for the upload
 * state, passing the adapter's uploadManager cast to UploadStateCallback. 1 removes the upload,
 * and any other index does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.linealbum.android.upload.UploadLocalProvider;
import jp.quatenex.linealbum.android.upload.UploadStateCallback;

final class UploadOptionDialogListener implements DialogInterface.OnClickListener
{
	final AlbumOptionsClickListener clickListener;
	
	UploadOptionDialogListener(AlbumOptionsClickListener albumOptionsClickListener){
		clickListener = albumOptionsClickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
    {  
        UploadLocalProvider uploadLocalProvider = UploadLocalProvider.getInstance();
        switch (which)
        {
            case 0:
                uploadLocalProvider.retry(clickListener.uploadId);
                uploadLocalProvider.getUploadState((UploadStateCallback) clickListener.adapter.uploadManager);
                break;
            case 1:
                uploadLocalProvider.remove(clickListener.uploadId);
                break;
        }
    }
}
