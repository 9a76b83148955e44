/*
 * Handles a click on an upload indicator whose status is not 4. It shows a confirmation with the
 * photo-removal message, and UploadRetryDialogListener removes the upload by this listener's
 * uploadId.
 */
package unnamed;


import jp.quatenex.line.barato.common.view.DialogUtil;
import android.view.View;

final class UploadRetryClickListener implements View.OnClickListener
{
	final AlbumListAdapter adapter;
	final int uploadId;
	
	UploadRetryClickListener(AlbumListAdapter adapter, int uploadId)
	{
		this.adapter = adapter;
		this.uploadId = uploadId;
	}
	
	@Override
	public final void onClick(View v)
	{
	   DialogUtil.showConfirm(adapter.context,
                adapter.context.getString(R.string.photo_remove_popup_message),
                new UploadRetryDialogListener(this));
	}

}
