/*
 * Turns an asynchronous request callback into a result a blocking caller can wait for. onResponse
 * rebuilds an Apache HttpResponse from the RawResponse, runs the optional interceptor and passes
 * the body to the ResponseHandler, then stores the handler's result or an exception. The
 * NotModifiedException exit and the handler path each count the latch down once. After that a
 * waiting thread reads getResult and getException; the plain fields only hold final values once
 * the latch opens.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

public final class SyncHttpCallback implements HttpResponseCallback {

  private ResponseHandler handler;

  private ResponseInterceptor interceptor;

  private CountDownLatch latch;

  /**
   * Shared zero-length body used when the response has no body or reports a length of 0.
   */
  static byte[] EMPTY = {};

  private Object result;

  private Exception exception;

  public SyncHttpCallback(ResponseHandler handler, ResponseInterceptor interceptor, CountDownLatch latch) {
    this.handler = handler;
    this.interceptor = interceptor;
    this.latch = latch;
  }

  @Override
  public final void onResponse(LegyRequest req, RawResponse apiResponse) {
    HttpResponse response = new BasicHttpResponse(new ResponseStatusLine(this, apiResponse));
    Map<String, String> headers = apiResponse.getHeaders();

    if (headers != null) {
      Iterator<Map.Entry<String, String>> itr = headers.entrySet().iterator();

      while (itr.hasNext()) {
        Map.Entry<String, String> header = itr.next();
        response.addHeader(header.getKey(), header.getValue());
      }

    }

    if (interceptor != null) {
      interceptor.preprocess(req.getPath(), response);
      interceptor.process(response);

      try {
        // NotModifiedException stops processing early: the handler is never called, and the caller
        // sees a null result with that exception.
        interceptor.check(response);
      } catch (NotModifiedException e) {
        this.result = null;
        this.exception = e;
        this.latch.countDown();
        return;
      }
    }

    byte[] rawResult = EMPTY;

    ResponseBody apiEntity = apiResponse.getBody();

    if (apiEntity != null) {

      int size = apiEntity.getLength();

      // The body is read in one call into a buffer of the reported length; a length of 0 or less
      // keeps EMPTY.
      if (size > 0) {
        rawResult = new byte[size];
        apiEntity.read(rawResult);
      }
    }

    response.setEntity(new ByteArrayEntity(rawResult));

    try {
      result = handler.handleResponse(response);
    } catch (Exception e) {
      this.result = null;
      this.exception = e;

      // A connection error recorded on the response replaces the handler's exception with an
      // IOException that carries its message.
      if (apiResponse.getError() instanceof ConnectionException) {
        exception = new IOException(apiResponse.getError().getMessage());
      }

      // a 503 error code carried inside an HTTP 200 response
      if ((e instanceof ApiServerException) && (response.getStatusLine().getStatusCode() == 200)
          && (((ApiServerException) e).code == 503)) {
        exception = new MaintenanceException(e.getMessage());
        return;
      }
    } finally {
      // Runs after a successful handler call, after a handler failure and after the maintenance
      // return above, so the waiting thread is released in each of these cases.
      latch.countDown();
    }
  }

  public final Object getResult() {
    return result;
  }

  public final Exception getException() {
    return exception;
  }

}
