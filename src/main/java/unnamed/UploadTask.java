/*
 * AsyncTask that runs one stream upload off the main thread through a CallbackUploader, publishing
 * its progress and returning the UploadResult. Cancelling the task also cancels the uploader.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import jp.quatenex.line.barato.model.LongPair;

public class UploadTask extends AsyncTask<UploadRequest, LongPair, UploadResult>
{
    private final MediaUploader uploader;

    public UploadTask(Context context, String requestTag, String uploadUrl)
    {
        uploader = new CallbackUploader(this, context, requestTag, uploadUrl);
    }

    @Override
    protected UploadResult doInBackground(UploadRequest... params)
    {
        // Missing params give a null request, which upload answers with ILLEGAL_ARGUMENT.
        UploadRequest r = (params == null || params.length == 0 ? null : params[0]);
        return uploader.upload(r);
    }

    // lets CallbackUploader reach the protected publishProgress
    final void postProgress(LongPair progress)
    {
        publishProgress(progress);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        // Sets the uploader's cancelled flag so its cancel checker stops the running upload.
        uploader.cancel();
    }
}
