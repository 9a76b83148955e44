package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;

/**
 * Base of the blocking clients that borrow their service stubs from ServiceRegistry. Errors go
 * through the same handling as the other service clients.
 */
public abstract class BaseClient {
    protected final ConnectionType connectionType;

    protected BaseClient(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    protected abstract TServiceClient obtainService(int reqId);

    protected abstract void releaseService(int reqId);

    protected final TServiceClient getService(int reqId) {
        return obtainService(reqId);
    }

    protected static void handleServiceException(ServiceException e) {
        BaseServiceClient.handleServiceException(e);
    }

    /**
     * Hook for connection failures; like BaseServiceClient.onSystemException it does nothing by
     * default, and the caller rethrows the error.
     */
    protected void handleConnectionException(TException e) {
    }

    /**
     * An asynchronous call that failed before its reply: the error goes through the same handlers,
     * then to the callback, and the id is released whatever the callback does.
     */
    protected final void handleAsyncError(int reqId, ResultCallback5 callback, Exception error) {
        try {
            if (error instanceof ServiceException) {
                handleServiceException((ServiceException) error);
            } else if (error instanceof TException) {
                handleConnectionException((TException) error);
            }
        } catch (Exception handlerError) {
            error = handlerError;
        }
        try {
            if (callback != null) {
                callback.onError(error);
            }
        } finally {
            releaseService(reqId);
        }
    }
}
