package unnamed;

import java.util.HashMap;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * A web service that the app calls: its base URL, the headers each request to it carries, and
 * the CDN that serves its media.
 */
public interface ServiceType {

    String getBaseUrl();

    void addServiceHeader(HttpUriRequest request);

    void addHeaderMap(HashMap headers);

    CdnType getCdnType();
}
