package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import jp.quatenex.line.barato.R;
import jp.quatenex.myhome.android.model2.ReportReason;

import unnamed.MyHomeService;

/** Sends the report of a post; the report screen closes once the server took it. */
final class SendReportTask extends AsyncTask<Void, Void, Exception> {
    final ReportPostFragment fragment;
    private final ReportReason reason;

    SendReportTask(ReportPostFragment fragment, ReportReason reason) {
        this.fragment = fragment;
        this.reason = reason;
    }

    @Override
    protected final void onPreExecute() {
        fragment.sendReport();
    }

    @Override
    protected final Exception doInBackground(Void... params) {
        try {
            MyHomeService.reportPost(fragment.homeId, fragment.postId, reason);
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected final void onPostExecute(Exception error) {
        fragment.cancelReport();
        if (!fragment.isActivityAlive()) {
            return;
        }
        if (error != null) {
            fragment.showErrorDialog();
            return;
        }
        Activity activity = fragment.getActivity();
        Toast.makeText(activity, R.string.report_base_message, Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
