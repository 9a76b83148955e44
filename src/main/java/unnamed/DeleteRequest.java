package unnamed;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * A DELETE to an API server.
 */
public final class DeleteRequest extends ApiRequest {

    private DeleteRequest() {
        super(null);
    }

    public static DeleteRequest create() {
        return new DeleteRequest();
    }

    @Override
    protected HttpUriRequest createRequest(String url) {
        return new HttpDelete(url);
    }
}
