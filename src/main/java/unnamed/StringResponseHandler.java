/*
 * Reads the whole body of an HttpClient response as a String for JsonApiRequest, turning
 * IOException into NetworkException and any other failure into ResponseException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

final class StringResponseHandler implements ResponseHandler {
	final JsonApiRequest owner;

	StringResponseHandler(JsonApiRequest owner) {
		this.owner = owner;
	}

	@Override
	public final Object handleResponse(HttpResponse response) {
		InputStream stream = null;
		HttpEntity entity = response.getEntity();
		try {
			stream = HttpUtils.getStream(response);
			return HttpUtils.readString(stream);
		} catch (IOException e) {
			throw new NetworkException(e);
		} catch (Exception e) {
			throw new ResponseException(e);
		} finally {
			// A failed close is only logged, but a consumeContent failure throws from finally,
			// which replaces the returned String or any exception from the try block.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					BaseRequest.log.error(e);
				}
			}

			try {
				if (entity != null) entity.consumeContent();
			} catch (IOException e) {
				throw new ResponseException("consumeContent error : " + response, e);
			}
		}
	}
}
