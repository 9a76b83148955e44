/*
 * Lets an HTTP request be cancelled once: the first abort() sets a volatile flag, detaches the
 * stored request and aborts it, swallowing any exception.
 */
package unnamed;

import org.apache.http.client.methods.HttpUriRequest;

public final class AbortableRequest implements Abortable
{
    private volatile boolean aborted;
    public volatile HttpUriRequest request;

    @Override
    public final void abort() {
        if (!this.aborted) {
            this.aborted = true;
            // One read into a local keeps the null check and the abort on the same request.
            final HttpUriRequest request = this.request;
            this.request = null;
            if (request != null) {
                try {
                    request.abort();
                }
                catch (Exception ex) {}
            }
        }
    }

    @Override
    public final boolean isAborted() {
        return this.aborted;
    }
}
