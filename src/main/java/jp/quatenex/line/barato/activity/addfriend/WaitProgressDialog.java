package jp.quatenex.line.barato.activity.addfriend;

import android.app.Activity;
import android.app.ProgressDialog;

import jp.quatenex.line.barato.R;

/**
 * The "please wait" spinner shown while an SNS friend sync runs; it cannot be cancelled.
 */
final class WaitProgressDialog extends ProgressDialog {

    WaitProgressDialog(Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.progress_wait));
        setCancelable(false);
        setIndeterminate(true);
    }
}
