/*
 * Starts phone verification by logging in with the session's region, phone number and device
 * details, then stores the login result in the session. A verified phone goes through the default
 * service's loginWithProfile; otherwise the registration service's loginWithAuthorization is used.
 */
package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import jp.quatenex.line.barato.util.DeviceInfoUtils;
import org.apache.thrift.TException;

public final class StartVerificationTask extends RegistrationBaseTask {
    @Override
    protected final String getTaskName() {
        return "StartVerificationTask";
    }

    @Override
    protected final void runTask() throws ServiceException, TException {
        LoginResult2 loginResult;
        AuthRequest authenticationRequest = AuthRequest.NOT_SPECIFIED;
        String region = this.flow.getCountryCode();
        String phoneNumber = this.flow.getPhoneNumber();
        String appVer = DeviceInfo.getPackageVersion();
        // Device info is built from the NOT_SPECIFIED request value, the same value that is passed
        // to both login calls.
        DeviceInfo deviceInfo = DeviceInfoUtils.toDeviceInfo(authenticationRequest);
        String path = DeviceInfo.getDeviceModel();
        String locale = ApplicationHolder.getInstance().getResources().getConfiguration().locale.toString();
        if (this.flow.isPhoneVerified()) {
            loginResult = AccountManager.getDefaultService().loginWithProfile(region, authenticationRequest, phoneNumber, appVer, deviceInfo, path, locale);
        } else {
            loginResult = AccountManager.getService(ConnectionType.REGISTRATION).loginWithAuthorization(region, authenticationRequest, phoneNumber, appVer, deviceInfo, path, locale);
        }
        // A result that offers no login option is turned into a ServiceException. The session then
        // stays unchanged and the error callback runs.
        if (loginResult.loginOption == LoginOptions.NO_AVAILABLE) {
            throw new ServiceException();
        }
        this.flow.setAccountInfo(loginResult);
        // Resetting the timestamp to zero replaces any time stored earlier by ResentPinCodeTask.
        this.flow.setTimestamp(0L);
        this.flow.save();
    }

    public StartVerificationTask(ProgressDialog progressDialog, RegistrationSession flow, RegistrationCallback callback, ErrorCallback errorCallback) {
        super(progressDialog, flow, callback, errorCallback);
    }
}
