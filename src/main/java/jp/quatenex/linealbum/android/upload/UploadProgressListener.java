/*
 * Turns byte progress from the upload call into a percentage on the state that UploadThread
 * assigns before each upload. updateProgress forwards item counts straight to UploadState.
 */
package jp.quatenex.linealbum.android.upload;

import jp.quatenex.line.barato.obs.net.ProgressListener;

public final class UploadProgressListener implements ProgressListener
{
	final UploadManager manager;
	UploadState.State currentState;

	public UploadProgressListener(UploadManager theManager)
	{
		currentState = null;
		manager = theManager;
	}
	
	public final void updateProgress(int stateId, int currentCount, int maxCount)
	{
		manager.uploadState.setCount(stateId, currentCount, maxCount);
	}

	@Override
	public final void onProgress(long offset, long maxSent)
	{
		// Progress is ignored until the upload thread has set a current state.
		if (currentState == null)
			return;
		// For example, 600 of 1000 bytes gives 60. The value is capped at 95, so only the upload
		// thread's completion step sets 100.
		int i = (int)(((float)offset / (float)maxSent) * 100F);
		int progressPercent;
		if (i > 95)
			progressPercent = 95;
		else
			progressPercent = i;
			
		if (currentState.progress < offset)
			manager.uploadState.setProgress(currentState, progressPercent);
	}
}
