/*
 * Calls the registration service's disconnect for the session's user mid, then records the current
 * time as the session timestamp.
 */
package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import org.apache.thrift.TException;

public final class ResentPinCodeTask extends RegistrationBaseTask {
    @Override
    protected final String getTaskName() {
        return "ResentPinCodeTask";
    }

    @Override
    protected final void runTask() throws ServiceException, TException {
        AccountManager.getService(ConnectionType.REGISTRATION).disconnect(this.flow.getAccountInfo().userMid);
        // Saving after setting the timestamp persists it; StartVerificationTask later resets the
        // same timestamp to zero.
        this.flow.setTimestamp(System.currentTimeMillis());
        this.flow.save();
    }

    public ResentPinCodeTask(ProgressDialog dialog, RegistrationSession flow, RegistrationCallback callback, ErrorCallback errorCallback) {
        super(dialog, flow, callback, errorCallback);
    }
}
