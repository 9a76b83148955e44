/*
 * Gets an auth URL from the age-check client and stores it in the holder. The holder is also the
 * success callback, so it is notified once authUrl is set. A verified phone uses the AGECHECK
 * connection, otherwise the registration one.
 */
package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import org.apache.thrift.TException;

public final class RetrieveOpenIdAuthUrlTask extends RegistrationBaseTask {
    private final OpenIdHolder openIdHolder;

    @Override
    protected final String getTaskName() {
        return "RetrieveOpenIdAuthUrlTask";
    }

    @Override
    protected final void runTask() throws ServiceException, TException {
        ThriftTalkClient ageCheckClient = AccountManager.getTalkClient(this.flow.isPhoneVerified() ? ConnectionType.AGECHECK : ConnectionType.AGECHECK_REGISTRATION);
        this.openIdHolder.authUrl = ageCheckClient.getAuthToken();
    }

    public RetrieveOpenIdAuthUrlTask(ProgressDialog progressDialog, RegistrationSession flow, OpenIdHolder holder, ErrorCallback errorCallback) {
        super(progressDialog, flow, holder, errorCallback);
        this.openIdHolder = holder;
    }
}
