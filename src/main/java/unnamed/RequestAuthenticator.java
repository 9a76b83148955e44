package unnamed;

import org.apache.http.HttpRequest;

import jp.quatenex.line.barato.common.access.LineAccessHelper;

/**
 * Signs an HTTP API request as the signed-in account: the access key and the app's identity go
 * in the headers that the servers of every ServerType read.
 */
final class RequestAuthenticator {

    private RequestAuthenticator() {
    }

    static void authenticate(HttpRequest request, ServerType serverType) {
        String accessToken = LineAccessHelper.getAccessToken();
        if (accessToken != null)
            request.setHeader("X-Line-Access", accessToken);
        request.setHeader("X-Line-Application", LineAccessHelper.getApplicationHeader());
    }
}
