/*
 * Thread-pool task created by UploadManager.submitFileTask. It sends one AlbumApiClient request
 * per URL, each with the same path. A null or empty URL array does nothing, and a failing URL is
 * printed before the loop moves to the next one.
 */
package jp.quatenex.linealbum.android.upload;

import java.io.IOException;

import unnamed.AlbumApiClient;

final class FileTaskRunnable implements Runnable
{
	final UploadManager owner;
	final String[] urls;
	final String path;

	FileTaskRunnable(UploadManager theOwner, String[] theUrls, String thePath)
	{
		owner = theOwner;
		urls = theUrls;
		path = thePath;
	}

	@Override
	public final void run()
	{
		if (urls == null || urls.length <= 0)
			return;

		for (int i = 0; i < urls.length; i++)
		{
			try
			{
				String url = urls[i];
				(new AlbumApiClient()).request(url, path);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
