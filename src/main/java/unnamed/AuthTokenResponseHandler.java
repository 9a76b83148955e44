package unnamed;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

/**
 * Reads the reply of the channel auth-token request as text; a status other than 200 fails it.
 */
final class AuthTokenResponseHandler implements ResponseHandler {
    final ChannelCache cache;

    AuthTokenResponseHandler(ChannelCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object handleResponse(HttpResponse response) throws IOException {
        int status = response.getStatusLine().getStatusCode();
        if (status != 200) {
            EntityUtils.consume(response.getEntity());
            throw new IOException("auth token request failed: HTTP " + status);
        }
        return EntityUtils.toString(response.getEntity(), "UTF-8");
    }
}
