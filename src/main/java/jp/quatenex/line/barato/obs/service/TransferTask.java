/*
 * Tracks one transfer by URL with public state fields, and identifies it by a key reduced from
 * that URL, so equals and hashCode compare transfers by location. cancel forwards to whichever
 * DownloadTask or UploadTask is stored in cancelTarget.
 */
package jp.quatenex.line.barato.obs.service;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.ContentType;
import unnamed.DownloadTask;
import unnamed.UploadTask;

public final class TransferTask
{
	public boolean isStarted;
	public String url;
	public String title;
	public ContentType listener;
	public boolean isRetryable;
	public Object owner;
	public String key;
	public boolean isCanceled;
	public Object cancelTarget;
	public boolean isFinished;
	public long startPosition;
	public long totalSize;

	public TransferTask(String uRL, Object owner, String title, ContentType listener)
	{
		this.url = uRL;
		this.owner = owner;
		this.title = title;
		this.listener = listener;

		try
		{
			URL url = new URL(uRL);
			StringBuilder builder = new StringBuilder(uRL.length());

			String host = url.getHost();
			String path = url.getPath();
			String query = url.getQuery();

			builder.append(host);

			if (path != null)
			{
				builder.append(path);
			}

			if (query != null)
			{
				builder.append(query);
			}

			key = builder.toString();

		}
		catch (MalformedURLException e)
		{
			// A URL that cannot be parsed keeps its raw text as the key.
			key = uRL;
		}

	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if (!(obj instanceof TransferTask))
		{
			return false;
		}
		else
		{
			TransferTask targetTask = (TransferTask) obj;
			return key.equals(targetTask.key);
		}
	}

	@Override
	public final int hashCode()
	{
		return key.hashCode();
	}

	public final void cancel()
	{
		// Does nothing when no target is set or when the target is neither task type.
		if (cancelTarget != null)
		{
			if (cancelTarget instanceof DownloadTask)
			{
				final DownloadTask downloadTask = (DownloadTask) cancelTarget;
				downloadTask.cancel();
			}
			else if (cancelTarget instanceof UploadTask)
			{
				final UploadTask uploadTask = (UploadTask) cancelTarget;
				uploadTask.cancel();
			}
		}
	}
}
