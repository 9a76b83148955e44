/*
 * On confirmation, shows a non-cancelable progress dialog and starts DeleteFilesTask with it. Only
 * the task dismisses that dialog, so a back press cannot close it before the deletion ends.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class DeleteFilesConfirmListener implements DialogInterface.OnClickListener
{
    final DeleteFilesClickListener clickListener;
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final ChatsVoiceCallsSettingsFragment fragment = this.clickListener.fragment;
        final ProgressDialog progressDialog = new ProgressDialog(fragment.context);
        progressDialog.setMessage(fragment.getString(R.string.progress));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // AsyncTask.execute must be called on the main thread, and this dialog click handler runs
        // there.
        new DeleteFilesTask(fragment, progressDialog).execute(new Void[0]);
    }
    
    DeleteFilesConfirmListener(final DeleteFilesClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
