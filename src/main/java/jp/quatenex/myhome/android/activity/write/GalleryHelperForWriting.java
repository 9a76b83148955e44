/*
 * Launches the gallery picker, the camera for a still photo and the video recorder from the host
 * activity, and turns the results handed back to onActivityResult into lists of Uris.
 * startTakingPhoto and onActivityResult share photoPath, the file the camera is told to write, so
 * a photo result is read from that file first. Launches and handled results that need a writable
 * folder get it from getTempDirectory, a folder under the "write" directory, and cleanUpCache
 * prunes stale files there.
 */
package jp.quatenex.myhome.android.activity.write;

import jp.quatenex.line.barato.common.view.DialogUtil;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.quatenex.gallery.android.activity.LineGalleryActivity;
import jp.quatenex.gallery.android.activity.PhotoDetailActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.linecafe.android.helper.VideoRecordingHelper;

import unnamed.GalleryType;
import unnamed.DialogHelper;
import unnamed.StorageDirs2;
import unnamed.IoUtils;
import unnamed.StringUtils;
import unnamed.ListUtils;

public final class GalleryHelperForWriting
{
	final Activity activity;
	final private String cacheKey;
	/**
	 * Built with no Looper, so it posts to the looper of the thread that constructs this helper;
	 * follow-up screens are posted here with a 10 ms delay.
	 */
	private final Handler handler = new Handler();
	/**
	 * Set by startTakingPhoto and cleared by onActivityResult for request 1025, whether the result
	 * is OK or not.
	 */
	private String photoPath;

	public GalleryHelperForWriting(Activity activity)
	{
		// A null cacheKey makes getTempDirectory use the "default" subfolder.
		this(activity, null);
	}

	private GalleryHelperForWriting(Activity activity, String cacheKey)
	{
		this.activity = activity;
		this.cacheKey = cacheKey;
	}

	/**
	 * Any failure is logged and swallowed, so callers never see an exception.
	 */
	public static void cleanUpCache()
	{
		try
		{
			deleteOldFiles(IoUtils.getDirectory("write"));
		}
		catch (Exception e) {
			WriteBaseActivity.log.infoPlain("[GalleryHelperForWriting] gc()", e);
		}
	}
	/**
	 * Recurses into subfolders but deletes only files, so emptied folders stay; ".nomedia" is kept
	 * so the marker outlives the pruning.
	 */
	private static void deleteOldFiles(File baseFolder)
	{
		if (!baseFolder.isDirectory()) {
			return;
		}
		File[] files = baseFolder.listFiles();
		if (ListUtils.isEmpty(files)) {
			return;
		}

		// keep files modified within the last day
		long cutoff = System.currentTimeMillis() - 86400000L;
		for (File file : files)
			if (file.isDirectory())
				deleteOldFiles(file);
			else if ((!".nomedia".equals(file.getName())) && (file.lastModified() < cutoff))
				file.delete();
	}

	/**
	 * Returns a list of Uris when a pick yields items, the shared empty list when a request is
	 * handled but yields nothing or fails, and null for request codes it does not know, whatever
	 * the result code.
	 */
	public final List onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		List result = null;
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1025: {
				Uri photoUri = null;

				// The file the camera was asked to write wins over the intent's data, but only if
				// it exists and is non-empty; photoPath is cleared either way so a later result
				// can't reuse it.
				if (photoPath != null) {
					File photoFile = new File(photoPath);
					if ((photoFile.isFile()) && (0L < photoFile.length())) {
						photoUri = Uri.fromFile(photoFile);
					}
					photoPath = null;
				}
				if (photoUri == null) {
					if (intent != null) {
						photoUri = intent.getData();
					}
				}
				if (photoUri == null) {
					showErrorDialog();
					return emptyUris;
				}
				File tempDir = getTempDirectory();
				if (tempDir == null) {
					return emptyUris;
				}
				// The photo goes on to PhotoDetailActivity with the temp folder path; the caller
				// gets an empty list now, not the photo.
				handler.postDelayed(new WriteRunnable(this, 2, PhotoDetailActivity.createIntent(activity, photoUri.toString(), tempDir.getAbsolutePath())), 10L);
				return emptyUris;
			}

			case 1027: {
				Uri pickedUri = null;
				if (intent != null) {
					pickedUri = intent.getData();
				}
				if (pickedUri != null) {
					ArrayList uris = new ArrayList(1);
					result = uris;
					uris.add(pickedUri);
				} else {
					showErrorDialog();
					return emptyUris;
				}
				break;
			}
			// Result of the image picker from startGallery; instead of items the picker may ask
			// for the camera or other apps, which are posted as follow-up actions 8 and 7.
			case 24802:
				if (LineGalleryActivity.isLaunchCamera(intent)) {
					handler.postDelayed(new WriteRunnable(this, 8), 10L);
					return emptyUris;
				}
				if (LineGalleryActivity.isLaunchApps(intent)) {
					handler.postDelayed(new WriteRunnable(this, 7), 10L);
					return emptyUris;
				}
				result = LineGalleryActivity.getStreamExtras(intent);
				if (!ListUtils.isNotEmpty(result)) {
					showErrorDialog();
					return emptyUris;
				}
				break;
			// Result of the video picker from startGallery; an empty or missing stream list shows
			// the error dialog.
			case 24803:
				 result = LineGalleryActivity.getStreamExtras(intent);
				 if (!ListUtils.isNotEmpty(result)) {
					 showErrorDialog();
					 return emptyUris;
				 }
				 break;
			// A missing Uri here returns the empty list with no error dialog, unlike 1027.
			case 24801:
			case 24823: {
				Uri resultUri = null;
	
				if (intent == null) {
					resultUri = null;
				} else {
					resultUri = intent.getData();
				}
				if (resultUri != null) {
					ArrayList uris = new ArrayList(1);
					result = uris;
					uris.add(resultUri);
				} else {
					return emptyUris;
				}
				break;
			}
			default:
			}
		} else {
			switch (requestCode) {
			case 1025:
				photoPath = null;
				return emptyUris;

			case 1027:
			case 24801:
			case 24803:
			case 24802:
			case 24823:
				return emptyUris;
			default:
				
			}
		}
		return result;
	}

	/**
	 * Collections.emptyList is immutable, so callers must not add to the list they get back.
	 */
	private final List emptyUris = Collections.emptyList();


	/**
	 * ignoreOneRecentlyImage picks the image picker (request 24802) when true and the video picker
	 * (24803) when false; nothing starts if the temp folder can't be made, since getTempDirectory
	 * has already queued its error.
	 */
	public final void startGallery(boolean ignoreOneRecentlyImage, int maxCount, int maxSizeKb)
	{
		final File tmpDir = getTempDirectory();
		if (tmpDir == null) {
			return;
		}
		String tempDir = tmpDir.getAbsolutePath();
		if (ignoreOneRecentlyImage) {
			Intent intent = LineGalleryActivity.createImageIntent(activity, maxCount, maxSizeKb, tempDir, GalleryType.POST);
			activity.startActivityForResult(intent, 24802);
		} else {
			Intent intent = LineGalleryActivity.createVideoIntent(activity, maxCount, maxSizeKb, tempDir, GalleryType.POST);
			activity.startActivityForResult(intent, 24803);
		}
	}

	public final void startTakingPhoto()
	{
		File baseFolder = null;
		try {
			// Falls back to the temp folder if the default storage folder can't be got.
			baseFolder = StorageDirs2.getDefaultDir();
		}
		catch (Exception e) {
			WriteBaseActivity.log.infoPlain("startTakingPhoto()", e);
			baseFolder = getTempDirectory();
		}

		if (baseFolder != null) {
			// The name carries date and time down to milliseconds, so two shots taken close
			// together get different files.
			String fileName = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS.'jpg'").format(new Date());
			final File newImageFile = new File(baseFolder, fileName);
			photoPath = newImageFile.getAbsolutePath();
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra("output", Uri.fromFile(newImageFile));
			try {
				activity.startActivityForResult(intent, 1025);
				// Reached only when the camera launch did not throw.
				PassLockManager.getInstance().skipNextLock();
			} catch (Exception e) {
				WriteBaseActivity.log.warn("startTakingPhoto()", e);
				showErrorDialog();
			}
		}
	}

	/**
	 * Shows a message instead if recording is not supported.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	public final void startVideoCapture()
	{
		if (!VideoRecordingHelper.isSupported()) {
			DialogUtil.showMessage(activity, 2131166715, new VideoUnsupportedListener(this));
			return;
		}
		jp.quatenex.linecafe.android.activity.post.MediaCaptureIntent cameraStarter = new jp.quatenex.linecafe.android.activity.post.ImageCaptureIntent(jp.quatenex.linecafe.android.activity.post.MediaCaptureType.VIDEO);
		cameraStarter.setActivity(activity);
		// Standard capture extras: a size limit in bytes and a duration limit in seconds.
		cameraStarter.getIntent().putExtra("android.intent.extra.sizeLimit", 209715200L);
		cameraStarter.getIntent().putExtra("android.intent.extra.durationLimit", 180);
		if (!cameraStarter.launch()) {
			showErrorDialog();
		}
		// The activity is detached after launch whether or not it succeeded.
		cameraStarter.setActivity(null);
	}

	final void showErrorDialog()
	{
		DialogUtil.showMessage(activity, 2131166409, null);
	}

	final File getTempDirectory()
	{
		try
		{
			File writeDir = IoUtils.getDirectory("write");
			String subDirName;
			// Each cache key gets its own subfolder named by its hashCode, which may be negative,
			// such as "-42".
			if (StringUtils.isEmpty(cacheKey)) {
				subDirName = "default";
			} else {
				subDirName = String.valueOf(cacheKey.hashCode());
			}
			File tempDir = new File(writeDir, subDirName);
			if (!tempDir.isDirectory()) {
				tempDir.mkdirs();

				// Written only when the folder is first made; the ".nomedia" marker tells
				// Android's media scanner to skip the folder.
				new File(tempDir, ".nomedia").createNewFile();
			}
			return tempDir;
		} catch (Exception e) {
			WriteBaseActivity.log.warn(e);
			// The error is shown on the UI thread and null returned; every caller checks for null.
			activity.runOnUiThread(new WriteRunnable(this, 1));
			return null;
		}
	}
}
