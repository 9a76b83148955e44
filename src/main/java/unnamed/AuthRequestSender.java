package unnamed;

import java.io.IOException;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * Sends one signed request to a service of the app's servers and hands the reply to the given
 * handler. With retry set, a request that failed on the network is sent once more.
 */
final class AuthRequestSender {

    private final DefaultHttpClient client = new DefaultHttpClient();

    final Object execute(ServiceName service, HttpUriRequest request, boolean retry,
            ResponseHandler handler, HttpContext context) throws IOException {
        try {
            return client.execute(request, handler, context);
        } catch (IOException e) {
            if (!retry) {
                throw e;
            }
            return client.execute(request, handler, context);
        }
    }
}
