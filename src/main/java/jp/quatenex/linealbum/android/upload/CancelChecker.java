/*
 * Holds the cancel flag that the upload call checks through CancelCheck. UploadManager sets it to
 * stop the current upload, and UploadThread clears it before each upload.
 */
package jp.quatenex.linealbum.android.upload;

import jp.quatenex.line.barato.obs.net.CancelCheck;

final class CancelChecker implements CancelCheck
{
	final UploadManager manager;
	volatile boolean cancelled;

	CancelChecker(UploadManager theManager)
	{
		manager = theManager;
		cancelled = false;
	}

	@Override
	public final boolean isCancelled()
	{
		return cancelled;
	}

	@Override
	public final String getCancelReason()
	{
		return "";
	}
}
