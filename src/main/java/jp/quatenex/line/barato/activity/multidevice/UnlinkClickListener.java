package jp.quatenex.line.barato.activity.multidevice;

import android.app.ProgressDialog;
import android.view.View;

/**
 * Unlinks one device from the account.
 */
final class UnlinkClickListener implements View.OnClickListener {
    final DeviceListActivity activity;
    final String deviceId;

    UnlinkClickListener(DeviceListActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dismissProgress();
        this.activity.progressDialog = new ProgressDialog(this.activity);
        new DeviceListTask(this.activity, this.activity.progressDialog).execute(new String[] { this.deviceId });
    }
}
