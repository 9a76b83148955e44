/*
 * Asks the registration service to log in again with a chosen verification method, then stores the
 * returned login result in the registration session and saves it.
 */
package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import org.apache.thrift.TException;

public final class ChangeVerifyMethodTask extends RegistrationBaseTask {
    private final LoginOptions verifyMethod;

    @Override
    protected final String getTaskName() {
        return "ChangeVerifyMethodTask";
    }

    @Override
    protected final void runTask() throws ServiceException, TException {
        // Only the three listed methods send a request, and each falls through to the default
        // return after saving. Any other method leaves the session untouched and still counts as
        // success.
        switch (this.verifyMethod) {
            case PIN_VIA_SMS:
            case PIN_VIA_TTS:
            case CALLERID_INDIGO:
                LoginOptions method = this.verifyMethod;
                LoginResult2 disconnect = AccountManager.getService(ConnectionType.REGISTRATION).loginWithOptions(this.flow.getAccountInfo().userMid, method);
                this.flow.setAccountInfo(disconnect);
                this.flow.save();
            default:
                return;
        }
    }

    public ChangeVerifyMethodTask(ProgressDialog progressDialog, RegistrationSession flow, LoginOptions verifyMethod, RegistrationCallback callback, ErrorCallback errorCallback) {
        super(progressDialog, flow, callback, errorCallback);
        this.verifyMethod = verifyMethod;
    }
}
