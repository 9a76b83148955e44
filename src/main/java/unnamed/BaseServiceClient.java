/*
 * Base for blocking service clients: a subclass supplies a pooled Thrift client for a request ID
 * and takes the ID back, while this class refuses calls on a disconnected offline session and
 * turns server errors into app-wide reactions. Service errors with authentication codes clear the
 * stored token and contact cache, then either queue a follow-up request with a
 * NotAvailableCallback on AccountManager or open an error screen on the main thread.
 * lastErrorTime, shared with NotAvailableCallback, limits how often that follow-up request is
 * queued.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.activity.exception.AuthenticationFailedActivity;
import jp.quatenex.line.barato.activity.exception.NotAuthorizedDeviceActivity;
import jp.quatenex.line.barato.activity.exception.NotAvailableUserActivity;
import jp.quatenex.line.barato.activity.exception.VersionUpNoticeActivity;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TException;


public abstract class BaseServiceClient {

    /**
     * Milliseconds of the last queued follow-up request; 0 lets the next one through at once. It
     * is written under the class lock here and reset to 0 by NotAvailableCallback.
     */
    static long lastErrorTime;
    protected final ConnectionType session;

    protected BaseServiceClient(ConnectionType session) {
        this.session = session;
    }

    protected final TServiceClient acquireStub(int requestId) {
        try {
            // Throws only when a session exists, is not connected and ConnectionState reports
            // offline; a null session or a connected one goes straight to createService.
            if (!(session == null || session.connected || !ConnectionState.getInstance().isOffline())) {
                throw new DuplicateAuthException();
            }
            return createService(requestId);
        } catch (Throwable thrown) {
            // DuplicateAuthException is checked; it is passed on without being declared
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Every path gives the ID back exactly once, including when a handler or onError throws an
     * Error. If a handler throws an Exception, the callback receives that exception instead of the
     * original; if it throws any other Throwable, the callback gets null before that Throwable is
     * rethrown. Exceptions thrown by onError itself are dropped.
     */
    protected final void deliverError(int requestId, ResultCallback5 resultCallback4, Throwable throwable) {
        Exception e;
        try {
            if (throwable instanceof ServiceException) {
                handleServiceException((ServiceException) throwable);
                e = null;
            } else {
                // ChannelException is kept away from onSystemException, though it still reaches
                // the callback.
                if (!(throwable instanceof ChannelException) && throwable instanceof TException) {
                    onSystemException((TException) throwable);
                }
                e = null;
            }
        } catch (Exception e3) {
            e = e3;
        } catch (Throwable th3) {
            if (resultCallback4 != null) {
                try {
                    resultCallback4.onError(null);
                } catch (Exception e4) {
                } catch (Throwable th4) {
                    releaseId(requestId);
                    throw th4;
                }
            }
            releaseId(requestId);
            throw th3;
        }
        if (e != null) {
            throwable = e;
        }
        if (resultCallback4 != null) {
            try {
                resultCallback4.onError(throwable);
            } catch (Exception e2) {
            } catch (Throwable th2) {
                releaseId(requestId);
                throw th2;
            }
        }
        releaseId(requestId);
    }

    protected static void handleServiceException(ServiceException serviceException) {
        boolean authFailed = true;
        boolean showActivity = false;
        ErrorCode reason = serviceException.code;
        LineApplication lineApplication = ApplicationHolder.getApplication();
        // A duplicate-auth failure uses the code stored in ConnectionState, falling back to
        // NOT_AVAILABLE_USER, and opens a screen on the main process without any throttling.
        if (serviceException instanceof DuplicateAuthException) {
            ConnectionState connectionState = ConnectionState.getInstance();
            reason = ErrorCode.NOT_AVAILABLE_USER;
            if (connectionState.errorCode != null) {
                reason = connectionState.errorCode;
            }
            showActivity = lineApplication.isMainProcess();
        } else if (!(lineApplication.isActive() || reason == null)) {
            if (reason != null) {
                switch (reason) {
                    case NOT_AVAILABLE_USER:
                        //FALLTHROUGH
                    case NOT_AUTHORIZED_DEVICE:
                        //FALLTHROUGH
                    case AUTHENTICATIONI_FAILED:
                        authFailed = true;
                        break;
                    default:
                        authFailed = false;
                        break;
                }
            } else
                authFailed = false;
            // Worked example: with lastErrorTime at 0, the first auth failure at time T queues a
            // request and stores T; a second one at T + 30,000 ms fails the test and opens the
            // error screen on the main process instead, until the minute has passed or
            // NotAvailableCallback resets the field.
            if (authFailed) {
                AccessTokenProvider.clear();
                ContactManager.getInstance().clearCache();
                // At most one follow-up request per minute
                boolean enqueueRequest;
                synchronized (BaseServiceClient.class) {
                    enqueueRequest = lastErrorTime + 60000 < System.currentTimeMillis();
                    if (enqueueRequest) {
                        lastErrorTime = System.currentTimeMillis();
                    }
                }
                if (enqueueRequest) {
                    AccountManager.getInstance().enqueue(new NotAvailableCallback(reason));
                } else {
                    showActivity = lineApplication.isMainProcess();
                }
            } else {
                showActivity = lineApplication.isMainProcess();
            }
        }
        if (showActivity) {
            showErrorActivity(reason);
        }
    }

    /**
     * Each code maps to one activity, skipped while that activity's isShowing flag is set;
     * NOT_AVAILABLE_USER is also skipped while the app is active, and codes without a screen do
     * nothing.
     */
    static final void showErrorActivity(ErrorCode reason) {
        Class<?> cls = null;
        if (reason != null) {
            switch (reason) {
                case NOT_AUTHORIZED_DEVICE:
                    if (!NotAuthorizedDeviceActivity.isShowing) {
                        cls = NotAuthorizedDeviceActivity.class;
                        break;
                    }
                    break;
                case INCOMPATIBLE_APP_VERSION:
                    if (!VersionUpNoticeActivity.isShowing) {
                        cls = VersionUpNoticeActivity.class;
                        break;
                    }
                    break;
                case NOT_AVAILABLE_USER:
                    if (!NotAvailableUserActivity.isShowing) {
                        cls = NotAvailableUserActivity.class;
                        break;
                    }
                    break;
                case AUTHENTICATIONI_FAILED:
                    if (!AuthenticationFailedActivity.isShowing) {
                        cls = AuthenticationFailedActivity.class;
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        if (cls != null && (reason != ErrorCode.NOT_AVAILABLE_USER || !ApplicationHolder.getApplication().isActive())) {
            Context context = ApplicationHolder.getApplication();
            Intent intent = new Intent(context, cls);
            // The application context is not an Activity, so Android needs FLAG_ACTIVITY_NEW_TASK
            // to start an activity from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts directly when already on the main thread; from any other thread the start is
            // posted to the main looper.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                context.startActivity(intent);
            } else {
                new Handler(Looper.getMainLooper()).post(new StartActivityRunnable(context, intent));
            }
            // The broadcast goes out after any screen is started, whatever the code, and only to
            // receivers holding the given permission.
            Intent localIntent = new Intent("LINE.Application.NotAvaliableUserExceptionActivity.Shown");
            ApplicationHolder.getApplication().sendBroadcast(localIntent, "jp.quatenex.line.barato.permission.LINE_ACCESS");
        }
    }

    protected void onSystemException(TException exception) {

    }

    protected abstract void releaseId(int i);

    protected abstract TServiceClient createService(int i);

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
     * declared RuntimeException return type lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
