/*
 * Sends a cancel-like request for one post on a background thread while a non-cancelable progress
 * dialog blocks the screen. The constructor shows the dialog. doInBackground calls
 * MyHomeService.cancelLike and records any exception in error. onPostExecute then runs on the UI
 * thread, closes the dialog and reports the outcome; only a success clears the post's flagged
 * field.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import jp.quatenex.line.barato.util.ActivityContainer;
import jp.quatenex.myhome.android.model2.Post;

public final class BlockingProgressTask extends
        AsyncTask<Object, Object, Object>
{

    // Cause
    Exception error;

    // Parts
    Post target;
    ProgressDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] args)
    {
        return runRequest();
    }

    @Override
    protected final void onPostExecute(Object unused)
    {
        try
        {
            // An exception from dismissing is swallowed so the outcome is still reported and the
            // flag still updated.
            progressDialog.dismiss();
        } catch (Exception e)
        {
        }

        if (error != null)
        {
            ErrorReporter.show(2131166342);
        } else
        {
            ErrorReporter.show(2131166944);
            target.flagged = false;
        }
    }

    public BlockingProgressTask(Activity activity, Post pTarget)
    {
        target = pTarget;

        progressDialog = ActivityContainer.of(activity)
                .createProgressDialog(2131167261);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private Void runRequest()
    {
        try
        {
            MyHomeService.cancelLike(target.title,
            		target.author.userId, target.message);
        } catch (Exception e)
        {
            error = e;
        }
        return null;
    }
}
