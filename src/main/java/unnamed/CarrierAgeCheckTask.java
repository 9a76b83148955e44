/*
 * Runs a carrier age check during registration and records the verdict. The constructor uses the
 * session's carrier to put the given number into phoneNumber, into docomoNumber, or into neither.
 * runTask then calls the age-check client with whichever number is set plus the birthday. It maps
 * the returned OverUnderStatus onto AgeCheckResultStore. The age-check connection type depends on
 * whether the session's phone is already verified.
 */
package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import org.apache.thrift.TException;

public class CarrierAgeCheckTask extends RegistrationBaseTask {
    private static final String TAG = CarrierAgeCheckTask.class.getSimpleName();
    private final String birthday;
    private final String docomoNumber;
    private final String phoneNumber;

    @Override
    protected final String getTaskName() {
        return TAG;
    }

    @Override
    protected final void runTask() throws ServiceException, TException {
        OverUnderStatus status;
        // An already verified phone uses the AGECHECK connection; otherwise the registration
        // variant is used.
        ThriftTalkClient client = AccountManager.getTalkClient(this.flow.isPhoneVerified() ? ConnectionType.AGECHECK : ConnectionType.AGECHECK_REGISTRATION);
        // phoneNumber is tried first, but the constructor sets at most one of the two numbers.
        // When neither is set, the status is UNDEFINED and no network call is made.
        if (StringUtils.isNotEmpty(this.phoneNumber)) {
            status = client.callWithParams(this.flow.getCarrierNetwork(), this.phoneNumber, this.birthday);
        } else if (StringUtils.isNotEmpty(this.docomoNumber)) {
            status = client.requestToken(this.docomoNumber, this.birthday).status;
        } else {
            status = OverUnderStatus.UNDEFINED;
        }
        // The status is only recorded for the check screen. An UNDER result does not fail the task, so the success
        // callback still runs.
        switch (status) {
            case OVER:
                AgeCheckResultStore.update(AgeType.OVER18);
                return;
            case UNDER:
                AgeCheckResultStore.update(AgeType.UNDER18);
                return;
            case UNDEFINED:
                AgeCheckResultStore.update(AgeType.UNKNOWN);
                return;
            default:
                return;
        }
    }

    public CarrierAgeCheckTask(ProgressDialog dialog, RegistrationSession flow, String number, String birthday, RegistrationCallback callback, ErrorCallback errorCallback) {
        super(dialog, flow, callback, errorCallback);
        String phoneNumber;
        String docomoNumber;
        // One carrier value stores the number in docomoNumber and three others store it in
        // phoneNumber. Any other carrier leaves both null, so runTask records UNKNOWN.
        switch (flow.getCarrier()) {
            case DOCOMO:
                phoneNumber = null;
                docomoNumber = number;
                break;
            case AU:
            case SOFTBANK:
            case YMOBILE:
                phoneNumber = number;
                docomoNumber = null;
                break;
            default:
                phoneNumber = null;
                docomoNumber = null;
                break;
        }
        this.docomoNumber = docomoNumber;
        this.phoneNumber = phoneNumber;
        this.birthday = birthday;
    }
}
