/*
 * Fetches the age-check request response for the session's carrier network and hands it to the
 * holder, which also serves as the success callback. The connection is AGECHECK for a verified
 * phone and the registration variant otherwise.
 */
package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import org.apache.thrift.TException;

public class RetrieveAgeCheckTask extends RegistrationBaseTask {
    private static final String TAG = RetrieveAgeCheckTask.class.getSimpleName();
    private final AgeCheckHolder holder;

    @Override
    protected final String getTaskName() {
        return TAG;
    }

    @Override
    protected final void runTask() throws ServiceException, TException {
        RequestTokenResponse response = AccountManager.getTalkClient(this.flow.isPhoneVerified() ? ConnectionType.AGECHECK : ConnectionType.AGECHECK_REGISTRATION).call(this.flow.getCarrierNetwork());
        // If the call throws, this assignment is skipped and the exception goes to the error
        // callback instead.
        this.holder.response = response;
    }

    public RetrieveAgeCheckTask(ProgressDialog dialog, RegistrationSession flow, AgeCheckHolder holder, ErrorCallback errorCallback) {
        super(dialog, flow, holder, errorCallback);
        this.holder = holder;
    }
}
