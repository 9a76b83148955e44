package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;

/**
 * Blocking calls on a multi-person chat room over the normal talk connection.
 */
final class RoomOperations extends BaseServiceClient {

    RoomOperations() {
        super(ConnectionType.NORMAL);
    }

    @Override
    protected final TServiceClient createService(int requestId) {
        return (AccountServiceClient) ServiceClientPool.getInstance().obtain(0, requestId, session);
    }

    @Override
    protected final void releaseId(int requestId) {
        ServiceClientPool.getInstance().releaseLegacyA(requestId);
    }

    /**
     * Leaves the room on the server; the server's refusal comes as ServiceException (for example
     * when the user is no member any more).
     */
    final void leaveRoom(String roomId) throws ServiceException, TException {
        int requestId = ServiceClientPool.getInstance().nextId();
        try {
            AccountServiceClient client = (AccountServiceClient) acquireStub(requestId);
            client.send_leaveRoom(0, roomId);
            client.recv_leaveRoom();
        } catch (ServiceException e) {
            handleServiceException(e);
            throw e;
        } catch (TException e) {
            onSystemException(e);
            throw e;
        } finally {
            releaseId(requestId);
        }
    }
}
