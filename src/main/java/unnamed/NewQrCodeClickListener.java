package unnamed;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.schemeservice.UserLinkRouter;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * "New QR code": after the user confirms, a new link for the user's QR code is issued, so the old
 * code no longer finds the user.
 */
final class NewQrCodeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    private final PrivacySettingsFragment fragment;

    NewQrCodeClickListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DialogUtil.showConfirmDialog(this.fragment.context, null,
                this.fragment.context.getString(R.string.my_qrcode_alert_reset_qr_message), this);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.activity.helper.showProgress();
        new AsyncTask<Void, Void, Exception>() {
            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    UserLinkRouter.consumePendingUrl();
                    return null;
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Exception error) {
                fragment.activity.helper.hideProgress();
                if (error == null) {
                    Toast.makeText(fragment.context, R.string.new_created, Toast.LENGTH_LONG).show();
                } else {
                    ErrorDialogs.showErrorDialog(fragment.context, error, null);
                }
            }
        }.execute();
    }
}
