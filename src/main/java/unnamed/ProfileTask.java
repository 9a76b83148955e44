/*
 * Completes a getProfile request by reading the profile reply as the callback's result.
 */
package unnamed;

import org.apache.thrift.TException;

final class ProfileTask extends AbstractServiceTask {

    final TalkServiceProxy parent3;
    final AccountServiceClient protocol;

    ProfileTask(TalkServiceProxy parent3, TalkServiceProxy parent, int requestId,
                ResultCallback5 callback, AccountServiceClient protocol) {
        super(parent, requestId, callback);
        this.parent3 = parent3;
        this.protocol = protocol;
    }

    @Override
    protected final Object compute() throws ServiceException, TException {
        return protocol.recv_getProfile();
    }

    /**
     * Unlike the base class, errors skip the shared service and system handlers and go straight to
     * the callback.
     */
    @Override
    protected final void handleError(Exception ex) {
        if (callback != null) {
            callback.onError(ex);
        }
    }
}
