/*
 * Worker thread that uploads queued jobs one at a time. Each pass picks the current or next state,
 * loads its job file, and marks it with status 3. It then calls AlbumApiClient.upload with the
 * manager's cancel checker and progress listener, and records status 2 on completion, 5 on hold or
 * 4 on failure. A completed, cancelled or removed job triggers cleanUpUploads and an immediate
 * next pass; otherwise the thread waits on a latch until notifyForUpload is called. uploadLatch
 * and pendingNotify are guarded by the thread's own monitor, so a notify that races a wait is not
 * lost.
 */
package jp.quatenex.linealbum.android.upload;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.quatenex.linealbum.android.service.UploadService;

import unnamed.AlbumApiClient;
import unnamed.ApiException;
import unnamed.TraceLog;
import unnamed.UploadResult;

public final class UploadThread extends Thread
{
	final UploadManager manager;
	/**
	 * Volatile because stopThread clears it from another thread; the loop checks it only between
	 * jobs, so an upload in progress finishes first.
	 */
	private volatile boolean running;
	private CountDownLatch uploadLatch;
	private boolean pendingNotify;
	/**
	 * errorMessage and errorCode are filled by callApi and recorded with the state when an upload
	 * fails.
	 */
	private String errorMessage;
	private int errorCode;

	public UploadThread(UploadManager theManager)
	{
		running = true;
		errorMessage = "";
		errorCode = -1;
		manager = theManager;
	}

	@Override
	public final void run()
	{
		UploadManager.logger.log("UploadManager$UploadThread.run()");
		// Releases startUploadThread, which is blocked until this point.
		manager.startLatch.countDown();
		
		// 쓰레드 실행 중 업로드
		while (running)
		{
			UploadState.State state = manager.uploadState.getCurrentState();
			if (state == null)
				state = manager.uploadState.getNextState();
			UploadManager.logger.log(String.format("UploadManager.prepareUploadState(%d)", new Object[]
			{ Integer.valueOf(state != null ? state.id : 0) }));
			// With no runnable job, the thread sleeps until a notify arrives.
			if (state == null || state.id <= 0)
			{
				waitForUpload();
				continue;
			}
			UploadObject uploadObject = UploadManager.loadUploadObject(state.id);
			// If the job file is gone, the state is dropped and the loop picks again.
			if (uploadObject == null)
			{
				manager.uploadState.remove(state);
				continue;
			}
			
			// 업로드 시작
			UploadManager.logger.log("UploadManager.commit()");
			UploadResult uploadResult = UploadResult.FAIL;

			// When the job targets an existing album, that album is committed to the state before
			// uploading.
			if (uploadObject.albumRequest.albumId != 0L)
			{
				(new StringBuilder("uploadState commit ")).append(uploadObject.albumRequest.albumId);
				TraceLog.debug();
				manager.uploadState.commitAlbum(state.id, uploadObject.albumRequest.albumId, uploadObject.albumRequest.title);
			}

			manager.uploadState.setStatus(state, 3);
			manager.errorCount = 0;

			// API 호출
			uploadResult = callApi(state, uploadObject);
			if (UploadResult.COMPLETED == uploadResult)
			{
				UploadManager.logger.log("UploadManager.callApi() success");
				manager.uploadState.setProgress(state, 100);
				manager.uploadState.setStatus(state, 2);
			}
			else if (UploadResult.HOLD == uploadResult)
			{
				manager.uploadState.setStatus(state, 5);
			}

			// A cancelled job, or one whose state was removed during the upload, counts as
			// completed, so no failure is recorded for it.
			if (true == manager.cancelChecker.isCancelled())
				uploadResult = UploadResult.COMPLETED;

			if (!manager.uploadState.contains(state.id))
				uploadResult = UploadResult.COMPLETED;
			
			if (uploadResult == UploadResult.FAIL)
			{
				manager.uploadState.setError(state, errorCode, errorMessage);
				manager.uploadState.setStatus(state, 4);
			}

			// will continue immediately
			if (UploadResult.COMPLETED == uploadResult)
			{
				manager.cleanUpUploads();
				continue;
			}
			else
			{
				// Failed and held jobs leave the loop idle until retryUpload or a new job sends a
				// notify.
				waitForUpload();
			}
		}
	}

	private UploadResult callApi(UploadState.State theState,
			UploadObject uploadObject)
	{
		UploadManager.logger.log("UploadManager.callApi()");
		UploadResult result = UploadResult.FAIL;
		try
		{
			errorMessage = "";
			AlbumApiClient apiClient = new AlbumApiClient();
			// Clearing the flag here keeps a cancel aimed at an earlier job from aborting this
			// one.
			manager.cancelChecker.cancelled = false;
			// Points progress updates at this job's state.
			manager.progressListener.currentState = theState;
			result = AlbumApiClient.upload(uploadObject, manager.cancelChecker, manager.progressListener);
		}
		catch (Exception exception)
		{
			UploadManager.logger.log(String.format("UploadManager.callApi() - Exception %s", new Object[]
					{ exception.getMessage() }));
			// An ApiException supplies its own code; any other exception records -1. Either way
			// the result stays FAIL.
			if (exception instanceof ApiException)
			{
				errorCode = ((ApiException) exception).code;
				errorMessage = exception.getClass().getSimpleName();
			}
			else
			{
				errorCode = -1;
				errorMessage = exception.getClass().getSimpleName();
			}
			exception.printStackTrace();
		}
		return result;
	}

	private void waitForUpload()
	{
		long waitTime = -1;
		// The service is stopped on every idle wait, including after a failure or a hold.
		if (manager.stopServiceWhenDone)
			UploadService.stopService(manager.context);
		UploadManager.logger.log(String.format("UploadManager.waitForUpload(%d)", new Object[]
		{ Long.valueOf(waitTime) }));
		try
		{
			synchronized (this)
			{
				// A fresh latch for every wait. A notify made since the last wait releases it at once.
				uploadLatch = new CountDownLatch(pendingNotify ? 0 : 1);
				pendingNotify = false;
			}
			// waitTime is -1, so the thread waits with no timeout until notifyForUpload counts the
			// latch down.
			if (waitTime == -1L)
				uploadLatch.await();
			else
				uploadLatch.await(waitTime, TimeUnit.MILLISECONDS);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Before the next wait, the notify is kept so that wait returns at once.
	 */
	public final void notifyForUpload()
	{
		UploadManager.logger.log("UploadManager.notifyForUpload()");
		synchronized (this)
		{
			pendingNotify = true;
			// Before the first wait the latch is null, and only pendingNotify carries the signal.
			if (uploadLatch != null)
				uploadLatch.countDown();
		}
	}
	
	public final void stopThread()
	{
		running = false;
		// Wakes a waiting thread so it can see that running is false and leave the loop.
		notifyForUpload();
	}
}
