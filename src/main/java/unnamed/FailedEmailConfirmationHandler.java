/*
 * Reacts to a failed email confirmation reported by the server, but only when the message's
 * verifier in param2 equals the verifier of the last email request. On a match it clears the
 * stored identity identifier, saves the current email status when one is set and clears the
 * pending request. It then shows an error notice built from the request's email and the parsed
 * error code, unless the email confirmation screen is the top activity.
 */
package unnamed;

import android.app.Application;
import jp.quatenex.line.barato.activity.multidevice.ConfirmEmailAccountActivity;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;


public final class FailedEmailConfirmationHandler extends ReceiveOperation {
    public FailedEmailConfirmationHandler() {
        super(OperationType.FAILED_EMAIL_CONFIRMATION);
    }

    /**
     * Parses param1 as a decimal int and maps it to an ErrorCode; null or non-numeric text throws
     * NumberFormatException.
     */
    public static final ErrorCode parseErrorCode(Operation message) {
        return ErrorCode.findByValue(Integer.parseInt(message.param1));
    }

    @Override
    protected final boolean receive(Operation message)
    {
        Connection connection = ConnectionManager.getConnection();
        AccountInfo self = AccountInfo.getInstance();
        String verifier = message.param2;
        EmailRegistrationManager.getInstance();
        String lastVerifier = EmailRegistrationManager.getLastRequestVerifier();
        EmailRegistrationManager.getInstance();
        // Captured here, before clearLastRequest runs below, and passed to the notice at the end.
        String email = EmailRegistrationManager.getLastRequestEmail();

        // With no pending verifier, or a different one, nothing is changed and the message is
        // still consumed with true.
        if ((lastVerifier != null) && (lastVerifier.equals(verifier))) {
            SettingDao settingDao = SettingDao.getInstance();

            settingDao.saveSetting(null, PreferenceKey.IDENTITY_IDENTIFIER, null);
            if (self.emailStatus != null) {
                settingDao.saveIntSetting(PreferenceKey.EMAIL_CONFIRMATION_STATUS, self.emailStatus.getValue());
            }

            EmailRegistrationManager.getInstance();
            EmailRegistrationManager.clearLastRequest();

            Application app = ApplicationHolder.getApplication();
            String topActivity = ActivityUtils.getTopActivityClassName(app.getApplicationContext());

            // When this screen is on top, the settings above are already reset, but no notice is
            // shown.
            if (ConfirmEmailAccountActivity.class.getName().equals(topActivity)) {
                return true;
            }

            ErrorCode errorType = parseErrorCode(message);
            EmailConfirmNotifier.notifyEmailErrorDetail(email, errorType);
        }

        return true;
    }
}
