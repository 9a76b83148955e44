/*
 * Registration task that submits a phone verification code together with the account name, hashed
 * device id and pending number, then records the outcome in the session.
 */
package unnamed;

import org.apache.thrift.TException;
import android.app.ProgressDialog;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.registration.RegistrationSession;

public final class VerifyDeviceTask extends RegistrationBaseTask {

    private final String verificationCode;

    public VerifyDeviceTask(ProgressDialog dialog, RegistrationSession flow, String verificationCode, RegistrationCallback callback, ErrorCallback failedCallback) {
        super(dialog, flow, callback, failedCallback);
        this.verificationCode = verificationCode;
    }

    @Override
    protected final String getTaskName() {
        return "VerifyDeviceTask";
    }

    @Override
    protected final void runTask() throws ServiceException, TException {

        PhoneVerificationResult result = (flow.isPhoneVerified() ? AccountManager.getClient() : AccountManager.getClient(ConnectionType.REGISTRATION))
                .verifyPhone(this.flow.getAccountInfo().accountName, this.verificationCode,
                DeviceInfo.getHashedDeviceId(ApplicationHolder.getInstance().getApplicationContext()), this.flow.getPendingNumber());
        this.flow.setRegistrationResult(result.registrationResult);

        // Account info from the server replaces the session's copy only when a pending number is
        // set.
        if (StringUtils.isNotEmpty(this.flow.getPendingNumber())) {
            this.flow.setAccountInfo(result.accountInfo);
        }

        // Re-registration on the same device counts as PIN-verified, and the other success cases
        // do not. FAILED throws before save, so the result set above is never saved, and any value
        // not listed here goes straight to save.
        switch (result.registrationResult) {
        case OK_REGISTERED_WITH_SAME_DEVICE:
            this.flow.setPinVerified(true);
            break;
        case OK_REGISTERED_WITH_ANOTHER_DEVICE:
        case OK_NOT_REGISTERED_YET:
            this.flow.setPinVerified(false);
            break;
        case FAILED:
            throw new ServiceException();
        }
        
        this.flow.save();
    }

}
