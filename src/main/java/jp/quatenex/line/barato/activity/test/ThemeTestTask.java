/*
 * Runs one theme test action in the background and shows any resulting error in an error dialog
 * afterwards. performAction either deletes a random file from the theme load directory, or
 * requests every catalog product one at a time and blocks on a latch for each request.
 * ThemeLatchCallback sets error, which ends the loop and is then shown by onPostExecute.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.util.ErrorDialogs;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.FileUtils;
import unnamed.Product;
import unnamed.ThemeStore;

public final class ThemeTestTask extends ProgressDialogTask
{
	Throwable error;
	private final ThemeTestAction action;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return performAction();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		super.onPostExecute((Void)result);
		if (this.error != null)
		{
			ErrorDialogs.showErrorDialog(ApplicationHolder.getApplication(), this.error, null);
		}
	}

	public ThemeTestTask(ThemeTestAction action, ProgressDialog dialog)
	{
		super(dialog);
		this.action = action;
	}

	private Void performAction()
	{
		switch (action)
		{
		case CORRUPT_CURRENT_THEME:
			// Acts only when the store reports no update available. One listed file is then
			// deleted, picked with a time-seeded Random; for example, 5 files give an index from 0
			// to 4.
			if (!ThemeStore.getInstance().isUpdateAvailable())
			{
				List themeFiles = FileUtils.listFiles(ThemeManager.getLoadDir(), true);
				if (!themeFiles.isEmpty())
				{
					((File)themeFiles.get(new Random(System.currentTimeMillis()).nextInt(themeFiles.size()))).delete();
				}
			}
			break;
		case DELETE_INSTALL_THEME:
			ThemeStore.getInstance();
			Iterator productIterator = ThemeStore.getCatalog().getProducts().iterator();
			// wait for each product request in turn; stop at the first error
			do {
				if (!productIterator.hasNext()) {
					break;
				}
				Product product = (Product)productIterator.next();
				CountDownLatch latch = new CountDownLatch(1);
				ThemeStore.getInstance().requestProduct(product.getProductId(), new ThemeLatchCallback(this, latch));
				try
				{
					// An interrupt ends the wait without a result, and the loop goes on to check
					// error and move to the next product.
					latch.await();
				}
				catch (InterruptedException e)
				{
				}
			} while (error == null);
			break;
		default:
			break;
		}
		return null;
	}
}
