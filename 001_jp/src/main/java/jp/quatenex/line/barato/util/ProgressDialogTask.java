package jp.quatenex.line.barato.util;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import jp.quatenex.line.barato.ApplicationHolder;

public abstract class ProgressDialogTask extends AsyncTask
{
	public ProgressDialog dialog;

	public ProgressDialogTask(ProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	protected void onPreExecute()
	{
		// Not cancelable, so it stays up until onPostExecute dismisses it.
		dialog.setCancelable(false);
		dialog.setMessage(ApplicationHolder.get().getString(2131167261));
		dialog.show();
	}

	@Override
	protected void onPostExecute(Object result)
	{
		// dismiss can throw IllegalArgumentException once the window is detached, and it is
		// ignored. dialog is nulled in every case, so a second call does nothing.
		if (dialog != null)
			try
			{
				if (dialog.isShowing())
					dialog.dismiss();
			}
			catch (IllegalArgumentException e)
			{
			}
			finally
			{
				dialog = null;
			}
	}
}
