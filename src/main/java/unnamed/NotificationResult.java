package unnamed;

import java.util.concurrent.Future;

import org.apache.http.client.methods.HttpRequestBase;

/** A home API request running in the background; cancelling it aborts the HTTP request too. */
public final class NotificationResult {

    private final HttpRequestBase request;
    private final Future<?> future;

    public NotificationResult(HttpRequestBase request, Future<?> future) {
        this.request = request;
        this.future = future;
    }

    public final boolean isRunning() {
        return !future.isDone();
    }

    public final boolean cancel(boolean mayInterrupt) {
        request.abort();
        return future.cancel(mayInterrupt);
    }
}
