/*
 * Unregisters one device in the background and then either tells the activity to drop it from its
 * list or shows an error dialog. removeDevice saves args[0] in the deviceId field before calling
 * unregisterDevice, so onPostExecute can pass the same id back to the activity. Failures are
 * returned as the task result instead of being thrown.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.ConnectionManager;
import unnamed.ErrorCode;
import unnamed.ServiceException;

final class DeviceListTask extends ProgressDialogTask
{
    final DeviceListActivity activity;
    
    private String deviceId;

    public DeviceListTask(DeviceListActivity activity, ProgressDialog dialog)
    {
        super(dialog);
        this.activity = activity;
    }
    
    private Exception removeDevice(String... args)
    {
        try
        {
            // Saved before the call so the id is still known when unregisterDevice throws, which
            // the NOT_FOUND branch in onPostExecute relies on.
            this.deviceId = args[0];
            ConnectionManager.getConnection().unregisterDevice(this.deviceId);
        }
        catch (Exception e)
        {
            return e;
        }
        
        return null;
    }
    
    @Override
    protected final Object doInBackground(Object[] args)
    {
        return removeDevice((String[]) args);
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
        super.onPostExecute(result);
        
        // a device that is already gone counts as removed
        if (result == null || ((result instanceof ServiceException) && ((ServiceException) result).code == ErrorCode.NOT_FOUND))
        {
            this.activity.removeDevice(this.deviceId);
        }
        else
        {
            // Casting to Exception holds because removeDevice returns only null or a caught
            // Exception, and null never reaches this branch.
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(this.activity, (Exception) result, null);
        }
    }
}
