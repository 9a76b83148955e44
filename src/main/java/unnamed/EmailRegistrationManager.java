/*
 * Drives email registration through one shared instance. requestEmailConfirm fetches key info and
 * lets EmailRequestCallback send a signed request, while requestEmailSend sends an unsigned one.
 * The callbacks record the request in the EMAIL_REGISTRAION preferences, which the static getters
 * read and clearLastRequest wipes. confirmEmail finishes the flow. scheduleCheck runs an
 * ExpiryCheckTask five minutes later, which refreshes the status and reports to the listener
 * guarded by lock.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public class EmailRegistrationManager
{
	private static volatile EmailRegistrationManager instance = null;
	final Lock lock = new ReentrantLock();
    ResultListener listener;
    private ScheduledFuture pendingTask;
    private ScheduledExecutorService scheduler;
    private boolean active;

    private EmailRegistrationManager() 
    {
        scheduler = ThreadPoolManager.newScheduledExecutor();
    }

    public static final EmailRegistrationManager getInstance() 
    {
        // Double-checked locking; the volatile field makes the instance built inside the lock
        // visible to threads that skip it.
        if (instance == null) 
        {
            synchronized (EmailRegistrationManager.class) 
            {
                if (instance == null) 
                {
                    instance = new EmailRegistrationManager();
                }
            }
        }
        return instance;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) 
    {
        this.active = active;
    }

    public static String getLastRequestEmail() 
    {
        return PrefsRegistry.openSharedPreferences(PrefFile.EMAIL_REGISTRAION).getString("last_request_email", null);
    }

    public static String getLastRequestVerifier() {
        return PrefsRegistry.openSharedPreferences(PrefFile.EMAIL_REGISTRAION).getString("last_request_verifier", null);
    }

    public static String getLastRequestTargetEmail() 
    {
        return PrefsRegistry.openSharedPreferences(PrefFile.EMAIL_REGISTRAION).getString("last_request_target_email", null);
    }

    public static ConfirmType getLastRequestConfirmType() 
    {
        // Reads 0 when nothing is stored; only a value equal to CLIENT_SIDE_EMAIL's gives that
        // type, and everything else reads as SERVER_SIDE_EMAIL.
        return PrefsRegistry.openSharedPreferences(PrefFile.EMAIL_REGISTRAION).getInt("last_request_confirm_type", 0) == 
                ConfirmType.CLIENT_SIDE_EMAIL.getValue() ? ConfirmType.CLIENT_SIDE_EMAIL : ConfirmType.SERVER_SIDE_EMAIL;
    }

    public static void clearLastRequest() 
    {
        // Empties the whole preferences file, so every last_request_ key is gone and
        // ExpiryCheckTask finds no verifier.
        PrefsRegistry.openSharedPreferences(PrefFile.EMAIL_REGISTRAION).edit().clear().commit();
    }

    // Fetches the key info first, then sends the signed email request
    public final void requestEmailConfirm(String emailAddr, String verificationCode, boolean enabled, ResultListener listener) 
    {
        // The same secure connection is handed to the callback so the signed request follows over
        // it, with verificationCode signed along with the email.
        Connection conn = ConnectionManager.getConnection(ConnectionType.SECURE);
        conn.getKeyInfo(IdentityProvider.LINE, new EmailRequestCallback(
                this, emailAddr, verificationCode, enabled, conn, listener));
    }

    public final void requestEmailSend(String emailAddr, boolean sendConfirm, ResultListener resultlistener)
    {
        Connection conn = ConnectionManager.getConnection(ConnectionType.SECURE);
        // Unlike the signed path, this passes false with no key name or signature;
        // EmailSendCallback saves the reply under emailAddr.
        conn.requestEmailConfirmation(new EmailRequest(false, null, null, sendConfirm), new EmailSendCallback(
            this, emailAddr, resultlistener));
    }

    public final void confirmEmail(String emailAddr, String verificationCode, ResultListener resultlistener)
    {
        Connection conn = ConnectionManager.getConnection(ConnectionType.SECURE);
        // On success, EmailVerifiedCallback stores the saved email as the identity and marks the
        // status DONE.
        conn.confirmEmail(emailAddr, verificationCode, new EmailVerifiedCallback(this, resultlistener));
    }

    public final void fetchEmailStatus(String s, ResultListener resultlistener)
    {
        Connection conn = ConnectionManager.getConnection(ConnectionType.SECURE);
        // EmailVerifyCallback saves only the new verifier and time, keeping the stored email and
        // confirm type.
        conn.resendEmailConfirmation(s, new EmailVerifyCallback(this, resultlistener));
    }


    // The listener is guarded by the lock; the expiry check reads it
    public final void setListener(ResultListener resultlistener)
    {
        try
        {
            lock.lock();
            listener = resultlistener;
        }
        finally
        {
            lock.unlock();
        }
    }

    public final void clearListener()
    {
        try
        {
            lock.lock();
            // With no listener, a running ExpiryCheckTask posts a notification instead of
            // delivering a result.
            listener = null;
        }
        finally
        {
            lock.unlock();
        }
    }

    public final void cancelScheduledCheck()
    {
        // Does nothing before the first schedule; cancel(true) also interrupts a check that is
        // already running.
        if(pendingTask != null)
            pendingTask.cancel(true);
    }

    public final void scheduleCheck()
    {
        // Cancelling first keeps at most one pending check from this manager; 300000 ms is five
        // minutes.
        cancelScheduledCheck();
        pendingTask = scheduler.schedule(new ExpiryCheckTask(this), 300000L, TimeUnit.MILLISECONDS);
    }

}
