package jp.quatenex.line.barato.activity.multidevice;

import android.app.ProgressDialog;

import java.util.List;

import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.ConnectionManager;
import unnamed.DeviceInfo;

/**
 * Loads the devices linked to the account into the activity's trusted, pending and other lists.
 */
final class LoadDevicesTask extends ProgressDialogTask
{
    final DeviceListActivity activity;

    public LoadDevicesTask(DeviceListActivity activity, ProgressDialog dialog)
    {
        super(dialog);
        this.activity = activity;
    }

    /** The device list, or the exception that the call threw. */
    @Override
    protected final Object doInBackground(Object[] args)
    {
        try
        {
            return ConnectionManager.getConnection().getDevices();
        }
        catch (Exception e)
        {
            return e;
        }
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        super.onPostExecute(result);
        if (result instanceof Exception)
        {
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(this.activity, (Exception) result, null);
            return;
        }
        activity.trustedDevices.clear();
        activity.pendingDevices.clear();
        activity.otherDevices.clear();
        for (Object item : (List) result)
        {
            DeviceInfo device = (DeviceInfo) item;
            if (device.status == DeviceInfo.STATUS_TRUSTED)
                activity.trustedDevices.add(device);
            else if (device.status == DeviceInfo.STATUS_PENDING)
                activity.pendingDevices.add(device);
            else
                activity.otherDevices.add(device);
        }
        activity.updateViews();
    }
}
