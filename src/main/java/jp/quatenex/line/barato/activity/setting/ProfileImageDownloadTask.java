/*
 * Downloads one thumbnail into the profile directory on a background thread for the group profile
 * image picker. onPreExecute shows dialog 101. doInBackground returns any exception instead of
 * throwing it. onPostExecute then closes the dialog and either finishes the activity with the file
 * and thumbnail or passes the exception to handleError.
 */
package jp.quatenex.line.barato.activity.setting;

import android.os.AsyncTask;

import java.io.File;

import unnamed.DefaultProfileImages;
import unnamed.ImageRequestInfo;
import unnamed.Download;
import unnamed.ObsRequestFactory;
import unnamed.ThumbnailRef;

final class ProfileImageDownloadTask extends AsyncTask<Void, Void, Exception>
{
    private final ThumbnailRef item;
    private File file;
    /**
     * Set on the background thread so that onCancelled can stop a download in progress; it stays
     * null if the task is cancelled before the request is built.
     */
    Download downloader;
	final SettingsGroupProfileImageActivity activity;

    public ProfileImageDownloadTask(SettingsGroupProfileImageActivity activity, ThumbnailRef ref)
    {
		this.activity = activity;
        item = ref;
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        SettingsGroupProfileImageActivity activity = this.activity;
        try
        {
            // dismissDialog throws IllegalArgumentException when no dialog with this id was shown,
            // so that case is ignored here and in onPostExecute.
            activity.dismissDialog(101);
        }
        catch (IllegalArgumentException ignored)
        {
        }
        if (downloader != null)downloader.cancelDownload();
    }

    @Override
    protected final void onPostExecute(Exception result)
    {
    	Exception exception=(Exception)result;
            SettingsGroupProfileImageActivity activity=this.activity;
	     	try
            {
	            activity.dismissDialog(101);
	        }
            catch (IllegalArgumentException ignored)
            {
            }
        if (exception == null)
        {
            this.activity.finishWithResult(file, item);
            return;
        }
        this.activity.handleError(exception);
    }

    @Override
    protected final void onPreExecute()
    {
        activity.showDialogOrDefer(101);
    }

    @Override
    protected final Exception doInBackground(Void[] params)
    {
        return download();
    }
    /**
     * A null result means success, and file then holds what download2 returned.
     */
    private Exception download()
    {
        Exception exception;
        try
        {
            downloader = ObsRequestFactory.createRequest(item.buildUrl(), new ImageRequestInfo(null, DefaultProfileImages.getProfileDir(), item.getThumbnailFileName()), null);
            file = (File) downloader.download2();
            exception = null;
        }
        catch (Exception e)
        {
        	exception = e;        
        }
        return exception;
    }
}
