/*
 * Receives the outcome of the follow-up request that BaseServiceClient.handleServiceException
 * queues after an auth-related error, and either lifts the one-minute throttle or confirms the
 * error.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;

final class NotAvailableCallback implements ResultCallback5 {

    private final ErrorCode errorType;

    NotAvailableCallback(ErrorCode errorType) {
        this.errorType = errorType;
    }

    @Override
    public final void onSuccess(Object result) {
        BaseServiceClient.lastErrorTime = 0;
    }

    @Override
    public final void onError(Throwable throwable) {
        if (!(throwable instanceof ServiceException)) {
            BaseServiceClient.lastErrorTime = 0;
            return;
        }
        ErrorCode errorCode = ((ServiceException) throwable).code;
        // Only a ServiceException carrying the same code confirms the failure: it is recorded with
        // the current time, the token and contact cache are cleared, and the error screen opens on
        // the main process. lastErrorTime stays set, so the throttle remains on.
        if (errorCode == errorType) {
            ConnectionState connectionState = ConnectionState.getInstance();
            connectionState.recordError(System.currentTimeMillis(), errorCode);
            AccessTokenProvider.clear();
            ContactManager.getInstance().clearCache();
            LineApplication lineApplication = ApplicationHolder.getApplication();
            if (lineApplication != null && lineApplication.isMainProcess()) {
                BaseServiceClient.showErrorActivity(errorCode);
                return;
            }
            return;
        }
        BaseServiceClient.lastErrorTime = 0;
    }
}
