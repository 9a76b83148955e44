/*
 * Registration task that sends the pending phone number and a migration code to the server for
 * checking. Nothing is read back, so a rejected code shows up only as the ServiceException or
 * TException leaving runTask.
 */
package unnamed;

import org.apache.thrift.TException;
import android.app.ProgressDialog;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;

public final class VerifyAccountMigrationCodeTask extends RegistrationBaseTask {

    private final String migrationCode;

    public VerifyAccountMigrationCodeTask(ProgressDialog dialog, RegistrationSession flow, String migrationCode, RegistrationCallback callback, ErrorCallback failedCallback) {
        super(dialog, flow, callback, failedCallback);
        this.migrationCode = migrationCode;
    }

    @Override
    protected final String getTaskName() {
        return "VerifyAccountMigrationCodeTask";
    }

    /**
     * Uses the default client once the phone is verified, otherwise the REGISTRATION connection.
     */
    @Override
    protected final void runTask() throws ServiceException, TException {
        (flow.isPhoneVerified() ? AccountManager.getClient() : AccountManager.getClient(ConnectionType.REGISTRATION)).verifyAccountMigrationCode(flow.getPendingNumber(), this.migrationCode);
    }

}
