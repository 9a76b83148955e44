/*
 * Copies one database file between the app's databases directory and external storage in the
 * background, then reports the outcome in a toast. doInBackground runs copyDatabase, which returns
 * any failure as an Exception instead of throwing it. onPostExecute reads that value, and null
 * means success.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.ProgressDialogTask;

public final class DbCopyTask extends ProgressDialogTask
{
	private final StorageTarget source;
	final boolean export;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return copyDatabase();
	}

	@Override
	protected final void onPostExecute(Object o)
	{
		Exception exception = (Exception)o;
		super.onPostExecute(exception);
		if (exception == null)
		{
			Toast.makeText(ApplicationHolder.getApplication(), "success " + (this.export ? "Export " : "Import ") + this.source, Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(ApplicationHolder.getApplication(), "failed " + (this.export ? "Export " : "Import ") + this.source + " " + exception, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Defaults to export, which copies from the app's databases directory out to external storage.
	 */
	public DbCopyTask(ProgressDialog dialog, StorageTarget target)
	{
	    this(dialog, target, true);
	}

	public DbCopyTask(ProgressDialog dialog, StorageTarget target, boolean export)
	{
		super(dialog);
		this.source = target;
	    this.export = export;
	}

	private Exception copyDatabase()
	{
		String dbName = this.source.fileName;
		// The external copy sits at the storage root, named after the target's file name with
		// "_db.sqlite" appended; for example, fileName "main" gives <root>/main_db.sqlite.
		String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dbName + "_db" + ".sqlite";
		File inputFile;
		File outputFile;
		if (this.export)
		{
			inputFile = new File("/data/data/jp.quatenex.line.barato/databases/" + dbName);
			outputFile = new File(dbPath);
		}
		else
		{
			inputFile = new File(dbPath);
			outputFile = new File("/data/data/jp.quatenex.line.barato/databases/" + dbName);
		}

		try
		{
			FileChannel inputChannel = new FileInputStream(inputFile).getChannel();
			FileChannel outputChannel;
			try
			{
				outputChannel = new FileOutputStream(outputFile).getChannel();
			}
			catch (Exception e)
			{
				// Closes the already opened input channel before rethrowing, because the outer
				// catch only turns the exception into the return value.
				inputChannel.close();
				throw e;
			}
			try
			{
				// Copies the whole input, from position 0 for its full size, into the output
				// channel. Output is closed first, and input is still closed if closing output
				// throws.
				inputChannel.transferTo(0L, inputChannel.size(), outputChannel);
			}
			finally
			{
				try
				{
					outputChannel.close();
				}
				finally
				{
					inputChannel.close();
				}
			}
			return null;
		}
		catch (Exception e)
		{
			return e;
		}
	}
}
