package jp.quatenex.line.barato.util;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import jp.quatenex.line.barato.ApplicationHolder;

public abstract class ProgressDialogTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
	public ProgressDialog progressDialog;

	public ProgressDialogTask(ProgressDialog dialog)
	{
		this.progressDialog = dialog;
	}

	@Override
	protected void onPreExecute()
	{
		// Not cancelable, so it stays up until onPostExecute dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(ApplicationHolder.get().getString(2131167261));
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(Result result)
	{
		// dismiss can throw IllegalArgumentException once the window is detached, and it is
		// ignored. progressDialog is nulled in every case, so a second call does nothing.
		if (progressDialog != null)
			try
			{
				if (progressDialog.isShowing())
					progressDialog.dismiss();
			}
			catch (IllegalArgumentException e)
			{
			}
			finally
			{
				progressDialog = null;
			}
	}
}
