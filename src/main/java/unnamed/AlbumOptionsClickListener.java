/*
 * Handles a click on the upload indicator of an album whose upload status is 4. When the adapter's
 * listener reports it is available, a dialog opens with resend at index 0 and delete at index 1.
 * UploadOptionDialogListener handles the choice and reads uploadId and adapter from this listener.
 */
package unnamed;

import android.view.View;

final class AlbumOptionsClickListener implements View.OnClickListener
{
	final int uploadId;
	final AlbumListAdapter adapter;
	
	AlbumOptionsClickListener(AlbumListAdapter adapter, int uploadId)
	{
		this.adapter = adapter;
		this.uploadId = uploadId;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (adapter.listener.isAvailable())
        {
            String deleteTitle = adapter.context.getResources().getString(R.string.delete);
            String resendTitle = adapter.context.getResources().getString(R.string.resend);
            AlertDialogBuilder builder = new AlertDialogBuilder(adapter.context);
            
            builder.setItems(new String[] { resendTitle, deleteTitle },
                    new UploadOptionDialogListener(this)).show();
            return;
        }
	}
}
