package unnamed;

/**
 * Sends a request over the long-polling connection off the caller's thread. When the connection
 * cannot be made, the request's callback hears the failure.
 */
final class PostRequestTask implements Runnable {
    final BaseConnection connection;
    final LegyRequest request;

    PostRequestTask(BaseConnection connection, LegyRequest request) {
        this.connection = connection;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            connection.sendRequest(request);
        } catch (LegyNotConnectedException e) {
            if (request.getCallback() != null)
                request.getCallback().onResponse(request, new RawResponse(e));
        }
    }
}
