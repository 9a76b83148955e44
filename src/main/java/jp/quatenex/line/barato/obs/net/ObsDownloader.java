/*
 * Downloads an object over HTTP into a caller's stream and asks the server for streaming info,
 * each with one retry on another connection. Both public entry points pick a Connection through
 * ConnectionStrategy and run an internal attempt. On RetryException they select the next
 * connection from the previous one and try once more; a second RetryException ends in an
 * AssertionError. The download attempt chooses request flags from allowRetry and server config,
 * sends with progress and cancel hooks, logs an analytics event on each failure path and
 * disconnects in finally. The RTS request posts the ObsRequest as a form body and turns the JSON
 * reply into an RtsInfo.
 */
package jp.quatenex.line.barato.obs.net;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpUtils;
import unnamed.LogEvent;
import unnamed.ServerManagerHolder;

public final class ObsDownloader
{
  /**
   * Simplest form: no progress listener, no cancel check, allowRetry false and no object type.
   */
  public static final void download(final String url, final OutputStream outputStream, final boolean autoClose) throws IOException, CancelledException
  {
    download(url, outputStream, null, null, autoClose, false, null);
  }

  public static final void download(final String url, final OutputStream outputStream, final ProgressListener listener, final CancelCheck cancelCheck, final boolean autoClose, final boolean allowRetry, final ObjectType objectType) throws IOException, CancelledException
  {
    // The object type only shapes this first choice; the retry selection below passes null for it.
    Connection connection = ConnectionStrategy.select(url, null, null, objectType);

    try
    {
      downloadInternal(url, outputStream, listener, cancelCheck, autoClose, allowRetry, connection);
    }
    catch (RetryException re) {
      // retry once with the next connection type
      connection = ConnectionStrategy.select(url, connection, null, null);
      try
      {
        downloadInternal(url, outputStream, listener, cancelCheck, autoClose, allowRetry, connection);
      }
      catch (RetryException e) {
        // AssertionError is an Error, so callers' IOException and CancelledException handlers will
        // not catch it.
        throw new AssertionError("Should not happen: " + e);
      }
    }
  }

  /**
   * One download attempt on the given connection; a cancellation made before the call throws
   * CancelledException here, before any request is built.
   */
  private static final void downloadInternal(String url, OutputStream outputStream, ProgressListener listener, CancelCheck cancelCheck, boolean autoClose, boolean allowRetry, Connection connection) throws IOException, CancelledException, RetryException { StreamUtils.checkCancelled(cancelCheck);

    HttpRequest httpRequest = null;
    try
    {
      // Without allowRetry both factory flags are true; with it the first flag is false, and the
      // second is true only for OBS URLs when the server config enables alt download.
      if (!allowRetry) {
        httpRequest = HttpRequestFactory.createDownloadRequest(url, true, true, connection);
      } else if ((HttpUtils.isObsUrl(url)) && (ServerManagerHolder.getServerManager().config.altDownloadEnabled)) {
        HttpRequest conn = HttpRequestFactory.createDownloadRequest(url, false, true, connection);
        httpRequest = conn;
      } else {
        HttpRequest conn = HttpRequestFactory.createDownloadRequest(url, false, false, connection);
        httpRequest = conn;
      }

      // The output stream is attached before sending so the response body is written to the
      // caller's stream; autoClose is handed on to the request.
      httpRequest.setOutputStream(outputStream, autoClose);

      // Listener and cancel check are passed through, so progress reports and cancellation happen
      // during the transfer itself.
      int responseCode = httpRequest.sendRequest(listener, cancelCheck);
      // Every code other than 200 is logged with the code and URL before it becomes an exception.
      if (responseCode != 200) {
        LogEvent downloadResponseErrorEvent = unnamed.AnalyticsLogger.newApiEvent(unnamed.EventCode.Api_Obs_Download_Error.getCode());
        downloadResponseErrorEvent.addString(unnamed.EventCode.Api_Param_Source_Location.getValue(), "OBSD::download::1");
        downloadResponseErrorEvent.addString(unnamed.EventCode.Api_Param_Exception.getValue(), String.format("responseCode=%d url=%s", new Object[] { Integer.valueOf(responseCode), url }));
        downloadResponseErrorEvent.send();

        // ResponseCodeException is an IOException, so this throw also lands in the IOException
        // handler below, which logs a second event and rechecks the code before rethrowing it.
        if ((responseCode == 404) || (responseCode == 403)) {
          throw new ResponseCodeException("ResponseCode is not OK. responseCode=" + responseCode);
        }
        throw new IOException("ResponseCode is not OK. responseCode=" + responseCode);
      }

      return;
    }
    catch (CancelledException e) {
      // Cancellation is logged as a download error and then rethrown unchanged.
      LogEvent event = unnamed.AnalyticsLogger.newApiEvent(unnamed.EventCode.Api_Obs_Download_Error.getCode());
      event.addString(unnamed.EventCode.Api_Param_Source_Location.getValue(), "OBSD::download::3");
      event.addError(unnamed.EventCode.Api_Param_Exception.getValue(), e);
      event.send();
      throw e;
    }
    catch (IOException e) {
      LogEvent event = unnamed.AnalyticsLogger.newApiEvent(unnamed.EventCode.Api_Obs_Download_Error.getCode());
      event.addString(unnamed.EventCode.Api_Param_Source_Location.getValue(), "OBSD::download::2");
      event.addError(unnamed.EventCode.Api_Param_Exception.getValue(), e);
      event.send();

      // The code is read after the failure, so a 401 becomes UnauthorizedException, registered
      // with AccessManager first, whether it surfaced here from the non-200 branch or from the
      // transport.
      int responseCode = httpRequest.getResponseCode();
      if (responseCode == 401) {
        jp.quatenex.line.barato.common.access.AccessManager.registerAccessException();
        throw new UnauthorizedException("ResponseCode=" + responseCode + " UNAUTHORIZED.");
      }

      throw e;
    }
    catch (OutOfMemoryError e) {
      // Asks the VM to collect garbage before the log event is built; the error is then rethrown
      // wrapped in an IOException.
      System.gc();
      LogEvent event = unnamed.AnalyticsLogger.newApiEvent(unnamed.EventCode.Api_Obs_Download_Error.getCode());
      event.addString(unnamed.EventCode.Api_Param_Source_Location.getValue(), "OBSD::download::4");
      event.addError(unnamed.EventCode.Api_Param_Exception.getValue(), e);
      event.send();
      // Reported as a failed download, which the callers' IOException paths handle.
      throw new IOException(e);
    }
    finally
    {
      // Runs on success and on every failure path whenever a request object was created.
      if (httpRequest != null) {
        httpRequest.disconnect();
      }
    }
  }

  /**
   * Returns null when the attempt fails before an RtsInfo exists or when a 200 body is not valid
   * JSON; a 404 gives an RtsInfo whose result is "NOT FOUND OR EXPIRED".
   */
  public static final RtsInfo requestRtsInfo(String url, ObsRequest request, Map map)
  {
    Connection connection = ConnectionStrategy.select(url, null, null, null);
    RtsInfo rtsInfo = null;
    try
    {
      rtsInfo = requestRtsInfoInternal(url, request, map, connection);
    }
    catch (RetryException re) {
      // retry once with the next connection type
      connection = ConnectionStrategy.select(url, connection, null, null);
      try
      {
        rtsInfo = requestRtsInfoInternal(url, request, map, connection);
      }
      catch (RetryException e) {
        throw new AssertionError("Should not happen: " + e);
      }
    }

    return rtsInfo;
  }

  private static final RtsInfo requestRtsInfoInternal(String url, ObsRequest request, Map map, Connection conn) throws RetryException
  {
    RtsInfo rtsInfo = null;
    HttpRequest openedRequest = null;
    try
    {
      HttpRequest httpRequest = HttpRequestFactory.createPostRequest(url, map, conn);
      openedRequest = httpRequest;

      // The body is a form: its type is set before the body is written.
      httpRequest.setContentType("application/x-www-form-urlencoded");

      // Device fields are written into the request's own params before encoding, so they remain in
      // that ObsRequest after this call.
      request.applyDeviceInfo();
      // The query string is encoded as UTF-8 and the byte count, not the character count, is given
      // as the body length.
      byte[] body = request.toQueryString().getBytes(java.nio.charset.Charset.forName("UTF-8"));
      httpRequest.setRequestStream(new java.io.ByteArrayInputStream(body), body.length);

      int responseCode = httpRequest.execute();

      if (responseCode == 200)
      {
        String httpResponse = httpRequest.getResponseBody();

        try
        {
          // RtsInfo reads the "video" object, or else "audio"; a reply with neither keeps its
          // defaults.
          rtsInfo = new RtsInfo(new JSONObject(httpResponse), responseCode);
        }
        catch (JSONException e) {
          e.printStackTrace();
          LogEvent sendFailEvent = unnamed.AnalyticsLogger.newApiEvent(unnamed.EventCode.Api_Obs_Download_Error.getCode());
          sendFailEvent.addString(unnamed.EventCode.Api_Param_Source_Location.getValue(), "OBSD::requestRtsInfo::2");
          sendFailEvent.addError(unnamed.EventCode.Api_Param_Exception.getValue(), e);
          sendFailEvent.send();
        }

      }
      else if (responseCode == 404) {
        // A 404 is not logged; it yields an RtsInfo with empty URLs and a fixed result text.
        rtsInfo = new RtsInfo(null, responseCode);
        rtsInfo.setResponseCode(responseCode);
        rtsInfo.setResult("NOT FOUND OR EXPIRED");
      } else {
        // rtsInfo is assigned before the throw, and the IOException is caught below, so the caller
        // gets this RtsInfo with its code and isSuccess false rather than null.
        rtsInfo = new RtsInfo(null, responseCode);
        LogEvent sendFailEvent = unnamed.AnalyticsLogger.newApiEvent(unnamed.EventCode.Api_Obs_Download_Error.getCode());
        sendFailEvent.addString(unnamed.EventCode.Api_Param_Source_Location.getValue(), "OBSD::requestRtsInfo::3");
        sendFailEvent.addString(unnamed.EventCode.Api_Param_Exception.getValue(), String.format("responseCode=%d url=%s", new Object[] { Integer.valueOf(responseCode), url }));
        sendFailEvent.send();
        throw new IOException("ResponseCode is not CREATED(201). responseCode=" + responseCode);
      }
    }
    catch (IOException e) {
      // IOExceptions are logged and not rethrown; rtsInfo keeps whatever was assigned before the
      // failure.
      e.printStackTrace();
      LogEvent sendFailEvent = unnamed.AnalyticsLogger.newApiEvent(unnamed.EventCode.Api_Obs_Download_Error.getCode());
      sendFailEvent.addString(unnamed.EventCode.Api_Param_Source_Location.getValue(), "OBSD::requestRtsInfo::4");
      sendFailEvent.addError(unnamed.EventCode.Api_Param_Exception.getValue(), e);
      sendFailEvent.send();
    }
    finally {
      if (openedRequest != null) {
        openedRequest.disconnect();
      }
    }

    return rtsInfo;
  }
}
