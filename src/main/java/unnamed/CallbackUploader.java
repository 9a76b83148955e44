/*
 * Upload runner bound to an UploadTask, passing each progress report to the task so the task can
 * publish it.
 */
package unnamed;

import android.content.Context;

import jp.quatenex.line.barato.model.LongPair;

final class CallbackUploader extends MediaUploader
{
    final UploadTask task;

    CallbackUploader(UploadTask task, Context context, String requestTag, String signedKey)
    {
        super(context, requestTag, signedKey);
        this.task = task;
    }

    @Override
    protected final void onProgress(LongPair progress)
    {
        task.postProgress(progress);
    }
}
