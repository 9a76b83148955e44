/*
 * Adapts a RawResponse to the Apache StatusLine interface so SyncHttpCallback can wrap it in a
 * BasicHttpResponse; only the status code is taken from the response.
 */
package unnamed;

import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;

final class ResponseStatusLine implements StatusLine {

  final SyncHttpCallback owner;

  final RawResponse apiResponse;

  ResponseStatusLine(SyncHttpCallback owner, RawResponse apiResponse) {
    this.owner = owner;
    this.apiResponse = apiResponse;
  }

  @Override
  public final int getStatusCode() {
    return this.apiResponse.getStatusCode();
  }

  public final String getReasonPhrase() {
    // The reason text comes from the English catalog for the status code with a null locale, not
    // from the server.
    return org.apache.http.impl.EnglishReasonPhraseCatalog.INSTANCE.getReason(this.apiResponse.getStatusCode(), null);
  }

  public final ProtocolVersion getProtocolVersion() {
    // RawResponse gives no protocol version, so callers get null.
    return null;
  }
}
