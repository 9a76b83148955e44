/*
 * Looks up the country for the request's IP address and saves it, upper-cased, into the
 * registration session through setNickname.
 */
package unnamed;

import android.app.ProgressDialog;

import java.util.Locale;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import org.apache.thrift.TException;

public final class CheckCountryWithIpTask extends RegistrationBaseTask {
    @Override
    protected final String getTaskName() {
        return "CheckCountryWithIpTask";
    }

    @Override
    protected final void runTask() throws ServiceException, TException {
        String geoCountry = AccountManager.getService(ConnectionType.REGISTRATION).getCountryWithRequestIp();
        // An empty or null answer leaves the session unchanged. Locale.US keeps the upper-casing
        // free of locale-specific rules, so for example "jp" becomes "JP".
        if (StringUtils.isNotEmpty(geoCountry)) {
            this.flow.setNickname(geoCountry.toUpperCase(Locale.US));
            this.flow.save();
        }
    }

    public CheckCountryWithIpTask(ProgressDialog progressDialog, RegistrationSession flow, RegistrationCallback callback, ErrorCallback errorCallback) {
        super(progressDialog, flow, callback, errorCallback);
    }
}
