package unnamed;

import java.util.Map;

/**
 * The long-polling connection under the names its other version uses: the same connection as
 * BaseConnection, whose hooks it hands on to those names.
 */
public abstract class LegyConnection extends BaseConnection {

    protected LegyConnection(ServerEndpoint config) {
        super(config);
    }

    public final ServerEndpoint getConfig() {
        return getEndpoint();
    }

    protected abstract void stopSession();

    public abstract void scheduleTask();

    public abstract void clearPendingRequests();

    protected abstract void addHeaders(LegyRequest request);

    public abstract void startPolling(boolean foreground);

    public abstract void stopPolling();

    public abstract void scheduleReconnect(int delay);

    @Override
    protected final void onConnected() {
        stopSession();
    }

    @Override
    public final void scheduleLongPolling() {
        scheduleTask();
    }

    @Override
    public final void onDisconnected() {
        clearPendingRequests();
    }

    @Override
    protected final void addPollingHeaders(LegyRequest request) {
        addHeaders(request);
    }

    @Override
    public final void notifyBackground(boolean foreground) {
        startPolling(foreground);
    }

    @Override
    public final void sendHeartbeat() {
        stopPolling();
    }

    @Override
    public final void cancelRequest(int streamId) {
        scheduleReconnect(streamId);
    }

    @Override
    protected final void stopHeartbeat() {
        stopKeepAlive();
    }

    protected void stopKeepAlive() {
        super.stopHeartbeat();
    }

    @Override
    public final Map addRequestHeaders(LegyRequest request) {
        return decorateHeaders(request);
    }

    public Map decorateHeaders(LegyRequest request) {
        return super.addRequestHeaders(request);
    }

    protected final void sendCommand(PollingCommand command) throws LegyNotConnectedException {
        switch (command) {
        case START:
            sendPoll(PollType.POLL);
            break;
        case STOP:
            sendPoll(PollType.HEARTBEAT);
            break;
        default:
            sendPoll(command == PollingCommand.ENABLE ? PollType.LONG_POLL : PollType.SHORT_POLL);
        }
    }
}
