/*
 * An AsyncTask that keeps the application it is given; its background step does nothing and
 * returns null.
 */
package jp.quatenex.line.barato;

import android.os.AsyncTask;

final class InitAsyncTask extends AsyncTask
{
	final LineApplication application2;

	InitAsyncTask(LineApplication application)
	{
		super();
		this.application2 = application;
	}

	@Override
	protected Object doInBackground(Object[] arrayOfObject)
	{
		return null;
	}
}
