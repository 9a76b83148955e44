package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

final class CancellableProgressDialog extends ProgressDialog {
    final AsyncTask task;

    CancellableProgressDialog(final Context context, final AsyncTask task) {
        super(context);
        this.task = task;
    }

    @Override
    public final void onBackPressed() {
        AsyncTaskUtils.cancelTask(task);
        super.onBackPressed();
    }
}
