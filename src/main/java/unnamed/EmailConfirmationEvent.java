/*
 * When the event's mid is the current account, it clears the stored identity identifier, saves the
 * confirmation status from settings and forgets the last requested email. It then shows an error
 * notice unless the email confirmation screen is already on top. Events for any other mid change
 * nothing, and true is returned in every case.
 */
package unnamed;

import android.app.Application;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.multidevice.ConfirmEmailAccountActivity;
import jp.quatenex.line.barato.model.PreferenceKey;

/**
 * This class represents receiving event of email confirmation failed.
 */
public final class EmailConfirmationEvent extends ReceiveOperation {

    /**
     * Constructor.
     */
    public EmailConfirmationEvent() {
        super(OperationType.FAILED_EMAIL_CONFIRMATION);
    }

    public static final ErrorCode parseConfirmationStatus(
            final Operation operation) {
        // param1 must hold a decimal integer, or Integer.parseInt throws NumberFormatException;
        // the integer is then mapped to an ErrorCode by value.
        return ErrorCode.findByValue(Integer.parseInt(operation.param1));
    }

    @Override
    protected final boolean receive(final Operation operation) {
        final AccountManager accMgr = AccountManager.getInstance();
        final Settings2 settings = accMgr.getSettings();

        final String mid = operation.param2;
        final String myMid = accMgr.getMid();
        // Read before clearLastRequest below, so the notice can still name the address that was
        // last requested.
        final String userAccountId = EmailRegistrationManager.getLastRequestEmail();

        if (myMid != null && myMid.equals(mid)) {
            final SettingDao nc = SettingDao.getInstance();
            nc.saveSetting(null, PreferenceKey.IDENTITY_IDENTIFIER, null);

            // Saved only when the settings carry a status; otherwise the stored value is left as
            // it was.
            if (settings.emailConfirmationStatus != null) {
                final PreferenceKey key = PreferenceKey.EMAIL_CONFIRMATION_STATUS;
                final int value = settings.emailConfirmationStatus.getValue();
                nc.saveIntSetting(key, value);
            }
            EmailRegistrationManager.clearLastRequest();

            final Application application = ApplicationHolder.getApplication();
            final String topActivityClassName = ActivityUtils.getTopActivityClassName(application.getApplicationContext());

            final String confirmEmailAccountActivityClassName = ConfirmEmailAccountActivity.class.getName();

            // While the confirmation screen is in front, no separate notice is posted.
            if (!confirmEmailAccountActivityClassName.equals(topActivityClassName)) {
                EmailConfirmNotifier.notifyEmailErrorDetail(userAccountId, EmailConfirmationEvent.parseConfirmationStatus(operation));
            }

        }

        return true;

    }

}
