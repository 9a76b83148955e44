/*
 * Keeps a persistent queue of album upload jobs. Each job is an UploadObject serialized to a
 * numbered file in the upload directory, while UploadState records each job's id, status and
 * progress in a separate state file. The constructor loads that state, seeds the id counter past
 * the last stored id, and prunes leftovers. startUploadThread must run before buildUploadObject or
 * useExistUploadObject, because both wake the worker thread directly. Public mutators are
 * synchronized on the manager, and the running upload is cancelled by setting the shared
 * CancelChecker flag.
 */
package jp.quatenex.linealbum.android.upload;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.linealbum.android.api.model.album.AlbumRequestModel;
import jp.quatenex.linealbum.android.api.model.photo.PhotoRequestModel;

import unnamed.AlbumApiClient;
import unnamed.AlbumServiceType;
import unnamed.Logger;
import unnamed.NumberParser;
import unnamed.StorageUtil;

public final class UploadManager
{
	static final Logger logger = new Logger("UploadManager");

	Context context;
	Handler handler;
	private UploadThread uploadThread;
	/**
	 * Passed to every AlbumApiClient.upload call. Its flag is set by flagCancelIfCurrent and
	 * cleared by the upload thread before each upload.
	 */
	CancelChecker cancelChecker;
	/**
	 * Shared with the upload thread, which points it at the state being uploaded.
	 */
	UploadProgressListener progressListener;

	/**
	 * Read by the upload thread each time it goes idle; while true, the upload service is stopped
	 * before the thread waits.
	 */
	boolean stopServiceWhenDone;

	UploadState uploadState;
	int errorCount;
	/**
	 * Stays null when the upload directory is unavailable; the build methods retry initStateFile
	 * and return id 0 if it is still empty.
	 */
	String stateFilePath;
	UploadListener listener;

	/**
	 * Static, so every constructor call reseeds the one counter shared by buildUploadObject and
	 * nextUploadId.
	 */
	private static AtomicInteger idGenerator;

	/**
	 * Counted down by UploadThread.run, so startUploadThread returns only after the worker has
	 * begun.
	 */
	CountDownLatch startLatch = new CountDownLatch(1);

	public UploadManager(Context theContext,
			Handler theHandler)
	{
		this.handler = null;
		this.uploadThread = null;
		this.cancelChecker = new CancelChecker(this);
		this.progressListener = new UploadProgressListener(this);
		this.stopServiceWhenDone = false;
		this.errorCount = 0;
		this.stateFilePath = null;
		this.listener = null;

		context = theContext;
		handler = theHandler;

		uploadState = new UploadState();
		initStateFile();

		try
		{
			// The last stored state gives the seed: if it has id 7, the next id is 8; with no
			// states the counter starts at 1, so id 0 is never issued and keeps meaning "no job".
			List list = uploadState.getStates();
			int i = 0;
			if (list != null && list.size() > 0)
			{
				jp.quatenex.linealbum.android.upload.UploadState.State state = (UploadState.State) list.get(list.size() - 1);
				if (state != null)
					i = state.id;
			}
			idGenerator = new AtomicInteger(i + 1);
		}
		catch (Exception e)
		{
		}
		recoverUploads();
	}

	public final void setListener(UploadListener theListener)
	{
		listener = theListener;
		uploadState.setListener(theListener);
	}

	public final void startUploadThread()
	{
		// Only one worker exists at a time; a second call while one is set does nothing.
		if (uploadThread == null)
		{
			uploadThread = new UploadThread(this);
			uploadThread.start();

			try
			{
				// If interrupted, the stack trace is printed and the method returns without
				// waiting further.
				startLatch.await();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	public final void stopUploadThread()
	{
		if (uploadThread != null)
		{
			// stopThread wakes the worker so it can see the stop request; clearing the field lets
			// a later start create a fresh thread.
			uploadThread.stopThread();
			uploadThread = null;
		}
	}

	private void initStateFile()
	{
		File file = UploadFileDir.getDir();
		if (file != null)
		{
			// The state file sits beside the numbered job files, in the same directory.
			stateFilePath = file.getAbsolutePath() + "/UploadState";
			uploadState.setFilePath(stateFilePath);
			uploadState.load();
		}
	}

	private void recoverUploads()
	{
		try
		{
			// Missing entries are collected first and removed afterwards, so the state list is not
			// changed while it is being iterated.
			List missingStates = new ArrayList();
			List states = uploadState.getStates();
			for (Iterator iterator = states.iterator(); iterator.hasNext();)
			{
				jp.quatenex.linealbum.android.upload.UploadState.State state = (UploadState.State) iterator.next();
				String path = UploadFileDir.getPath(state.id);
				File file = new File(path);
				boolean flag = false;
				if (file.exists() && file.isFile())
					flag = true;
				if (!flag)
				{
					missingStates.add(state);
					deleteUploadFiles(state);
				}
			}

			for (Iterator iterator1 = missingStates.iterator(); iterator1.hasNext();)
			{
				jp.quatenex.linealbum.android.upload.UploadState.State state1 = (UploadState.State) iterator1.next();
				uploadState.remove(state1);
			}

			// Second pass: a numbered file with no matching state, such as "12" when no state 12
			// exists, is deleted.
			File afile[] = UploadFileDir.getDir().listFiles();
			if (afile != null)
			{
				File afile1[] = afile;
				int i = afile1.length;
				for (int j = 0; j < i; j++)
				{
					File file1 = afile1[j];
					String fileName = file1.getName();
					if (file1.exists() && file1.isFile() && NumberParser.isNumber(fileName))
					{
						int k = Integer.parseInt(fileName);
						if (!uploadState.contains(k))
							file1.delete();
					}
				}

			}
			// With no states at all, any file starting with "tmp_" in the upload directory is
			// removed.
			if (states.size() == 0)
			{
				String as[] = UploadFileDir.getDir().list();
				String as1[] = as;
				int l = as1.length;
				for (int i1 = 0; i1 < l; i1++)
				{
					String fileName = as1[i1];
					if (fileName.startsWith("tmp_"))
						(new File(UploadFileDir.getDir(), fileName)).delete();
				}

			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		// Validation and saving run even if the cleanup above threw, so the state file still
		// reflects the removals made so far.
		try
		{
			uploadState.validate();
			uploadState.save();
		}
		catch (Exception exception1)
		{
			exception1.printStackTrace();
		}
	}

	private static void deleteUploadFiles(jp.quatenex.linealbum.android.upload.UploadState.State state)
	{
		// Reads the job file to find each photo's source path; the job file itself is left for the
		// caller to delete.
		UploadObject uploadobject = loadUploadObject(state.id);
		if (uploadobject != null && uploadobject.albumRequest.photos != null)
		{
			PhotoRequestModel photoRequestModel;
			for (Iterator iterator = uploadobject.albumRequest.photos.iterator(); iterator
					.hasNext(); deleteLocalFile(photoRequestModel))
			{
				photoRequestModel = (PhotoRequestModel) iterator.next();
			}
		}
	}

	static UploadObject loadUploadObject(int stateId)
	{
		logger.log(String.format("UploadManager.loadUploadObject(%d)", new Object[]
		{ Integer.valueOf(stateId) }));
		// Id 0 yields null. A file that fails to load also yields null, because the fresh object's
		// stateId stays 0.
		if (stateId != 0)
		{
			String s = UploadFileDir.getPath(stateId);
			if (s != null)
			{
				UploadObject uploadobject = new UploadObject();
				uploadobject.loadFromFile(s);
				if (uploadobject.stateId != 0)
				{
					logger.log("UploadManager.loadUploadObject" + s + uploadobject.albumRequest);
					return uploadobject;
				}
			}
		}
		return null;
	}

	private static void deleteLocalFile(PhotoRequestModel photo)
	{
		try
		{
			// Photos without a source path are skipped, and exceptions are swallowed so one bad
			// photo does not stop the rest.
			if (!TextUtils.isEmpty(photo.sourcePath))
			{
				File file = new File(photo.sourcePath);
				if (file.exists())
					file.delete();
			}
		}
		catch (Exception e)
		{
		}
	}

	private void flagCancelIfCurrent(int stateId)
	{
		jp.quatenex.linealbum.android.upload.UploadState.State state = uploadState.getCurrentState();
		// Id 0 cancels whatever is current: with current state 5, ids 5 and 0 set the flag, but id
		// 6 does not.
		if (state != null && (stateId == 0 || stateId == state.id))
			cancelChecker.cancelled = true;
	}

	/**
	 * Returns the new job id, or 0 when there is no state file or no job path. The job file is
	 * written before the state is added, so the worker always finds the file for a state it picks
	 * up.
	 */
	public final synchronized int buildUploadObject(AlbumRequestModel albumRequest)
	{
		int id = 0;
		if (TextUtils.isEmpty(stateFilePath))
		{
			initStateFile();
			if (TextUtils.isEmpty(stateFilePath))
				return id;
		}
		
		id = idGenerator.getAndIncrement();
		logger.log(String.format("UploadManager.buildUploadObject(%d)", new Object[]
		{ Integer.valueOf(id) }));
		String s = UploadFileDir.getPath(id);
		if (s != null)
		{
			new UploadObject(id, albumRequest).saveToFile(s);
			logger.log("UploadManager.buildUploadObject" + s + albumRequest);
		}
		else
		{
			id = 0;
		}

		if (id != 0)
		{
			// A nonzero albumId adds the job to an existing album; otherwise it is recorded as
			// creating a new album.
			if (albumRequest.albumId != 0L)
				uploadState.addExistingAlbum(id, albumRequest.groupId, albumRequest.albumId, albumRequest.title, albumRequest.photos.size(), albumRequest.uploadType);
			else
				uploadState.addNewAlbum(id, albumRequest.groupId, albumRequest.title, albumRequest.photos.size(), albumRequest.uploadType);
			uploadThread.notifyForUpload();
		}
		return id;
	}

	/**
	 * Re-queues a job from a saved UploadObject file under its stored id, without drawing from the
	 * id counter; returns 0 if the file does not load.
	 */
	public final synchronized int useExistUploadObject(String uploadObjectPath)
	{
		int id = 0;

		if (TextUtils.isEmpty(stateFilePath))
		{
			initStateFile();
			if (TextUtils.isEmpty(stateFilePath))
				return id;
		}

		logger.log(String.format("UploadManager.useExistUploadObject(%s)", uploadObjectPath));
		UploadObject uploadObject = new UploadObject();
		if (!uploadObject.loadFromFile(uploadObjectPath))
			uploadObject = null;

		if (uploadObject != null)
		{
			id = uploadObject.stateId;
			if (uploadObject.albumRequest.albumId != 0L)
				uploadState.addExistingAlbum(id, uploadObject.albumRequest.groupId, uploadObject.albumRequest.albumId, uploadObject.albumRequest.title, uploadObject.albumRequest.photos.size(), uploadObject.albumRequest.uploadType);
			else
				uploadState.addNewAlbum(id, uploadObject.albumRequest.groupId, uploadObject.albumRequest.title, uploadObject.albumRequest.photos.size(), uploadObject.albumRequest.uploadType);
			uploadThread.notifyForUpload();
		}
		return id;
	}

	public final synchronized void deleteUpload(int stateId)
	{
		jp.quatenex.linealbum.android.upload.UploadState.State state = uploadState.getState(stateId);
		if (state == null)
			return;

		flagCancelIfCurrent(stateId);

		// The server-side album is deleted only after one was created; a failure there is printed
		// and local removal still goes ahead.
		if (state.albumCreated && state.albumId != 0L)
			try
			{
				(new AlbumApiClient(new AlbumServiceType(state.groupId, Long.toString(state.albumId)))).deleteAlbum(state.albumId);
				uploadState.onAlbumDeleted(stateId);
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		uploadState.remove(state);
		// Must run before the job file is deleted below, because it reads that file to find the
		// photo paths.
		deleteUploadFiles(state);
		String s = UploadFileDir.getPath(stateId);
		if (s != null)
			(new File(s)).delete();
		// Deleting a job with status 3 or 4 wakes the worker so it can move on to the next job.
		switch (state.status)
		{
			case 3:
			case 4:
				uploadThread.notifyForUpload();
				break;
		}
	}

	/**
	 * Called by the upload thread after each finished, cancelled or removed job. It deletes
	 * "_direct" files from idle album folders, then removes jobs with status 2 or 5 whose job file
	 * still exists.
	 */
	public final synchronized void cleanUpUploads()
	{
		List list = uploadState.getStates();
		if (list == null || list.size() == 0)
			return;

		// Flags a cancel whenever a current state exists.
		flagCancelIfCurrent(0);

		// Removals are gathered here and applied after the loop, outside the iteration.
		List list1 = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			jp.quatenex.linealbum.android.upload.UploadState.State state = (UploadState.State) iterator.next();
			boolean flag = hasActiveUpload(list, state.folderName);
			if (!TextUtils.isEmpty(state.folderName) && !flag)
			{
				File file = StorageUtil.getDir((new StringBuilder("albumuploader/")).append(state.folderName).toString());
				File afile[] = file.listFiles();
				if (afile != null)
				{
					File afile1[] = afile;
					int i = afile1.length;
					for (int j = 0; j < i; j++)
					{
						File file1 = afile1[j];
						try
						{
							if (file1.exists() && file1.isFile()
									&& file1.getName().contains("_direct"))
								file1.delete();
						}
						catch (Exception e)
						{
						}
					}

				}
			}
		}

		for (Iterator iterator1 = list.iterator(); iterator1.hasNext();)
		{
			jp.quatenex.linealbum.android.upload.UploadState.State state1 = (UploadState.State) iterator1.next();
			if (state1.status == 5 || state1.status == 2)
			{
				String s = UploadFileDir.getPath(state1.id);
				File file2 = new File(s);
				boolean flag1 = false;
				if (file2.exists())
				{
					flag1 = true;
					list1.add(state1);
				}
				if (flag1)
				{
					deleteUploadFiles(state1);
					file2.delete();
				}
			}
		}

		for (Iterator iterator2 = list1.iterator(); iterator2.hasNext();)
		{
			jp.quatenex.linealbum.android.upload.UploadState.State state2 = (UploadState.State) iterator2.next();
			uploadState.remove(state2);
		}

	}

	private static boolean hasActiveUpload(List list, String folderName)
	{
		boolean flag = false;
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			jp.quatenex.linealbum.android.upload.UploadState.State state = (UploadState.State) iterator.next();
			// True when a state with the same folder has status 1 or 3, or when any state in the
			// whole list has status 4 or 5, whatever its folder.
			if ((!TextUtils.isEmpty(folderName) && state.folderName.equals(folderName) && (state.status == 1 || state.status == 3))
					|| (state.status == 4 || state.status == 5))
				flag = true;
		}

		return flag;
	}

	/**
	 * Id 0 targets the current state. Status 1 only wakes the worker; statuses 3 and 4 are reset
	 * to 3, with progress zeroed when cleanUpFolder is true, and the thread is started if needed.
	 * Any other status is ignored.
	 */
	public final synchronized void retryUpload(int stateId, boolean cleanUpFolder)
	{
		UploadState.State state = null;
		if (stateId == 0)
			state = uploadState.getCurrentState();
		else
			state = uploadState.getState(stateId);
		if (state != null)
		{
			uploadState.setMessage(state.id, "");
			switch (state.status)
			{
				case 1:
					uploadThread.notifyForUpload();
					break;

				case 3:
				case 4:
					if (true == cleanUpFolder)
						uploadState.setProgress(state, 0);
					uploadState.setStatus(state, 3);
					if (uploadThread == null)
						startUploadThread();
					uploadThread.notifyForUpload();
					break;
			}
		}
	}

	public final synchronized void clearCompletedUploads()
	{
		List list = uploadState.getStates();
		if (list == null || list.size() == 0)
			return;

		List list1 = new ArrayList();
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			UploadState.State state = (UploadState.State) iterator.next();
			// Acts only when every state has status 2; the first state with any other status ends
			// the method.
			if (2 == state.status)
			{
				deleteUploadFiles(state);
				list1.add(state);
			}
			else
				return;
		}

		// Each job's photo files are deleted first; only then is the cancel flagged and the state
		// cleared.
		flagCancelIfCurrent(0);

		uploadState.clear();
		for (Iterator iterator1 = list1.iterator(); iterator1.hasNext();)
		{
			UploadState.State state1 = (UploadState.State) iterator1.next();
			String s = UploadFileDir.getPath(state1.id);
			if (s != null)
				(new File(s)).delete();
		}
	}

	public final synchronized void clearAllUploads()
	{
		List list = uploadState.getStates();
		if (list == null || list.size() == 0)
			return;

		Iterator iterator;
		for (iterator = list.iterator(); iterator.hasNext(); deleteUploadFiles((UploadState.State) iterator.next()))
			;

		flagCancelIfCurrent(0);

		uploadState.clear();

		for (iterator = list.iterator(); iterator.hasNext();)
		{
			jp.quatenex.linealbum.android.upload.UploadState.State state = (UploadState.State) iterator.next();
			String s = UploadFileDir.getPath(state.id);
			if (s != null)
				(new File(s)).delete();
		}

	}

	/**
	 * Shares the counter with buildUploadObject, so ids handed out here never repeat those.
	 */
	public final synchronized int nextUploadId()
	{
		return idGenerator.getAndIncrement();
	}

	public final synchronized UploadState getUploadState()
	{
		return uploadState;
	}

	public final synchronized void reset()
	{

	}

	public final synchronized String getStateFilePath()
	{
		return null;
	}

	public final synchronized void submitFileTask(String path, String[] urls)
	{
		// Runs asynchronously on the pool; the method returns at once.
		ThreadPoolManager.execute2(new FileTaskRunnable(this, urls, path));
	}

	public final void setStopServiceWhenDone(boolean value)
	{
		stopServiceWhenDone = value;
	}
}
