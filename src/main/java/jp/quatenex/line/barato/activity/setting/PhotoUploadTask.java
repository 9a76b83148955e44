/*
 * Uploads a new profile photo for the current account and updates the profile settings screen
 * around the upload. onPreExecute shows the helper's progress indicator. createUploadTask hands
 * the photo and mode to the base class's compressAndUpload. onPostExecute hides the indicator on
 * either outcome. On success it also refreshes the screen and shows a success message, and on any
 * other status it shows a failure message.
 */
package jp.quatenex.line.barato.activity.setting;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

import unnamed.AccountManager;
import unnamed.BitmapCacheKey;
import unnamed.BitmapCacheManager;
import unnamed.ErrorReporter;
import unnamed.ImageUploadTask;
import unnamed.ProfileImageLoader2;
import unnamed.UploadResult;

final class PhotoUploadTask extends ImageUploadTask
{

	final SettingsProfileActivity activity;
	private final Bitmap photo;
	final int mode;

	/**
	 * The mid is read once, when the task is built, and is passed to the base class constructor.
	 * The mode is passed to compressAndUpload unchanged.
	 */
	protected PhotoUploadTask(SettingsProfileActivity activity, Bitmap bitmap, int mode)
	{
	    super(activity, AccountManager.getInstance().getMid());
	    this.activity = activity;
	    photo = bitmap;
	    this.mode = mode;
	}

	@Override
	protected final void onPostExecute(UploadResult result)
	{
	    switch (result.getStatus())
	    {
	        case SUCCESS:
	        {
	            SettingsProfileActivity.logger.info("PhotoUploadTask.onPostExecute() : success");
	        	// After success the cached bitmap, the loaded pictures and both cache variants for this
	        	// mid are cleared before the refresh, so the old photo is not shown again.
	        	String s = AccountManager.getInstance().getMid();
	            BitmapCacheManager.getInstance().remove(BitmapCacheKey.forProfile(s));
	            ChatDirectoryUtils.clearProfileFiles(false, s, true);
	            ChatDirectoryUtils.clearProfileFiles(false, s, false);
	            ProfileImageLoader2.cancelByPrefix(s);
	        	activity.refresh();
	            activity.helper.hideProgress();
	            ErrorReporter.showMessage(R.string.settings_profile_edit_photo_succeeded);
	            return;
	        }

	        // Every status other than SUCCESS counts as failure, and the screen is not refreshed
	        // on this path.
	        default:
	        {
	        	SettingsProfileActivity.logger.info("PhotoUploadTask.onPostExecute() : fail");
	        	activity.helper.showMessage(activity.getString(R.string.settings_error_msg_failed_profile_update));
	            activity.helper.hideProgress();
	            break;
	        }
	    }
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		activity.helper.showProgress();
	}

	/** Compresses the photo and starts its upload. */
	public final AsyncTask createUploadTask()
	{
		return compressAndUpload(photo, mode);
	}
}
