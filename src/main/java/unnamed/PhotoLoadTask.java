package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.WindowManager;

import jp.quatenex.gallery.android.activity.BaseGalleryActivity;
import jp.quatenex.line.barato.common.view.LoadingDialog;

/**
 * Runs an AsyncWork for a gallery or album screen, optionally under a loading dialog that the
 * user may cancel.
 */
public class PhotoLoadTask extends AsyncTask<Void, Void, Boolean> {

    private final Activity activity;
    private final AsyncWork work;
    private final boolean showProgress;
    private LoadingDialog dialog;
    private Exception exception;

    public PhotoLoadTask(Activity activity, AsyncWork work) {
        this(activity, work, false);
    }

    public PhotoLoadTask(Activity activity, AsyncWork work, boolean showProgress) {
        this.activity = activity;
        this.work = work;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        if (!showProgress || activity.isFinishing()) {
            return;
        }
        if (activity instanceof BaseGalleryActivity) {
            ((BaseGalleryActivity) activity).showProgress(this);
            return;
        }
        dialog = new LoadingDialog(activity);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                cancel(true);
            }
        });
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            dialog = null;
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            return Boolean.valueOf(work.doWork());
        } catch (Exception e) {
            exception = e;
            return Boolean.FALSE;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        dismiss();
        if (exception != null) {
            work.onError(exception, Log.getStackTraceString(exception));
        } else if (result.booleanValue()) {
            work.onSuccess();
        } else {
            work.onError(null, null);
        }
    }

    @Override
    protected void onCancelled() {
        dismiss();
        work.onCancel();
    }

    private void dismiss() {
        if (activity instanceof BaseGalleryActivity) {
            if (showProgress) {
                ((BaseGalleryActivity) activity).hideProgress();
            }
        } else if (dialog != null) {
            if (dialog.isShowing() && !activity.isFinishing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
