/*
 * Redeems an auth URL with the age-check client, records the returned age status, and stores the
 * whole result in the holder. The holder is also passed as the success callback, so it is notified
 * after result is set.
 */
package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import org.apache.thrift.TException;

public final class RetrieveAgeAuthUrlTask extends RegistrationBaseTask {
    private final AgeAuthHolder holder;
    private final String authUrl;

    @Override
    protected final String getTaskName() {
        return "RetrieveAgeAuthUrlTask";
    }

    @Override
    protected final void runTask() throws ServiceException, TException {
        // Passes null as the second argument, where CarrierAgeCheckTask passes a birthday.
        UserAgeCheckResult result = AccountManager.getTalkClient(this.flow.isPhoneVerified() ? ConnectionType.AGECHECK : ConnectionType.AGECHECK_REGISTRATION).requestToken(this.authUrl, null);
        // A null status is not recorded, but the result is stored in the holder either way.
        if (result.status != null) {
            switch (result.status) {
                case OVER:
                    AgeCheckResultStore.update(AgeType.OVER18);
                    break;
                case UNDER:
                    AgeCheckResultStore.update(AgeType.UNDER18);
                    break;
                case UNDEFINED:
                    AgeCheckResultStore.update(AgeType.UNKNOWN);
                    break;
            }
        }
        // This assignment comes last, so a failed request leaves the holder's previous result in
        // place.
        this.holder.result = result;
    }

    public RetrieveAgeAuthUrlTask(ProgressDialog progressDialog, RegistrationSession flow, String authUrl, AgeAuthHolder holder, ErrorCallback errorCallback) {
        super(progressDialog, flow, holder, errorCallback);
        this.holder = holder;
        this.authUrl = authUrl;
    }
}
