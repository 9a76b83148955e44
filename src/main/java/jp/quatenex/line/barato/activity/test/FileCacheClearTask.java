/*
 * Deletes one cache directory in the background and then empties the bitmap cache. doInBackground
 * calls clearCache, which returns the caught exception or null. onPostExecute lets the parent
 * finish first and then shows any exception's message in an alert built from the progress dialog's
 * context.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;

import java.io.File;

import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.BitmapCacheManager;
import unnamed.FileUtils;
import unnamed.StickerFiles;
import unnamed.StorageUtils;

public final class FileCacheClearTask extends ProgressDialogTask
{
	private final CacheTarget target;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return clearCache();
	}

	@Override
	protected final void onPostExecute(Object o)
	{
		Exception exception = (Exception)o;
		super.onPostExecute(exception);
		if (exception != null)
		{
			DialogUtil.showAlert(this.progressDialog.getContext(), null, exception.getMessage(), null);
		}
	}

	/**
	 * Clears everything: CacheTarget.ALL reaches the default branch of clearCache.
	 */
	public FileCacheClearTask(ProgressDialog dialog)
	{
		this(CacheTarget.ALL, dialog);
	}

	public FileCacheClearTask(CacheTarget target, ProgressDialog dialog)
	{
		super(dialog);
		this.target = target;
	}

	private Exception clearCache()
	{
		Exception error = null;
		try
		{
			File file;
			switch (target)
			{
			case PROFILE:
				file = ChatDirectoryUtils.getProfileDir(false);
				break;
			case STICKER:
				file = StickerFiles.getStickersDir();
				break;
			// ALL takes this branch, because only PROFILE and STICKER have their own cases.
			default:
				file = StorageUtils.getExternalDir();
				break;
			}
			FileUtils.deleteFiles(file, null, true);
			// Runs only if the deletion did not throw, so a failed delete leaves the bitmap cache
			// untouched.
			BitmapCacheManager.getInstance().clearAll();
		}
		catch (Exception e)
		{
			error = e;
		}
		return error;
	}
}
