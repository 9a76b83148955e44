/*
 * Performs one blocking HTTP request described by RequestOptions and returns a JSONObject holding
 * the status code and a response. GET sends params in the URL query and POST sends them
 * form-encoded in the body. PUT and DELETE send no params. Image responses are read as raw bytes
 * and Base64-encoded; text responses are decoded with the options' encoding. The stream and
 * connection are released in finally on every path.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Base64Encoder;

final class HttpHelper
{
  HttpHelper()
  {
    // The keep-alive property is set only when an instance is constructed; the static request
    // method does not run this.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
      System.setProperty("http.keepAlive", "false");
  }

  static JSONObject request(RequestOptions paramRequestOptions)
    throws IOException, JSONException
  {
    InputStream localInputStream = null;
    URL localURL;
    if ((paramRequestOptions.method.equals("GET")) && (paramRequestOptions.params != null))
      localURL = new URL(paramRequestOptions.url + "?" + paramRequestOptions.buildQueryString());
    else
      localURL = new URL(paramRequestOptions.url);
    // setFollowRedirects is a static setting that affects every HttpURLConnection in the process,
    // not only this one.
    HttpURLConnection.setFollowRedirects(true);
    HttpURLConnection localHttpURLConnection = null;
    JSONObject localJSONObject;
    try
    {
      localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
      localHttpURLConnection.setDoInput(true);
      localHttpURLConnection.setRequestMethod(paramRequestOptions.method);
      // Connect and read are each bounded to 5000 ms; exceeding either throws
      // SocketTimeoutException to the caller.
      localHttpURLConnection.setConnectTimeout(5000);
      localHttpURLConnection.setReadTimeout(5000);
      setHeaders(localHttpURLConnection, paramRequestOptions.headers);
      if (paramRequestOptions.method.equals("POST"))
      {
        localHttpURLConnection.setDoOutput(true);
        // This content type replaces any Content-Type header the caller set just above, because
        // setRequestProperty overwrites the value.
        localHttpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        DataOutputStream localDataOutputStream = new DataOutputStream(localHttpURLConnection.getOutputStream());
        localDataOutputStream.writeBytes(paramRequestOptions.buildQueryString());
        localDataOutputStream.flush();
      }
      int i = localHttpURLConnection.getResponseCode();
      localJSONObject = new JSONObject();
      localJSONObject.put("responseCode", i);
      // Only status 200 has its body read; any other status, including other 2xx codes, stores the
      // status message instead.
      if (i == 200)
      {
        localInputStream = localHttpURLConnection.getInputStream();
        if (paramRequestOptions.isImage)
        {
          String response = readStream(localInputStream);
          if (response == null)
            throw new IOException("Failed to read image response");
          localJSONObject.put("response", response);
        }
        else
        {
          Scanner localScanner = new Scanner(localInputStream, paramRequestOptions.encoding);
          // The "\\A" delimiter makes next() return the whole stream as one token, and an empty
          // body makes next() throw NoSuchElementException. Scanner swallows IO errors, so
          // ioException() is checked afterwards to rethrow them.
          localJSONObject.put("response", localScanner.useDelimiter("\\A").next());
          if (localScanner.ioException() != null)
            throw localScanner.ioException();
        }
      }
      else
      {
        localJSONObject.put("response", localHttpURLConnection.getResponseMessage());
      }
    }
    finally
    {
      if (localInputStream != null)
        localInputStream.close();
      if (localHttpURLConnection != null)
        localHttpURLConnection.disconnect();
    }
    return localJSONObject;
  }

  /**
   * Copies each header key and its string value onto the connection; a null object sets nothing.
   */
  private static void setHeaders(HttpURLConnection paramHttpURLConnection, JSONObject paramJSONObject)
    throws JSONException
  {
    if (paramJSONObject == null)
      return;
    Iterator localIterator = paramJSONObject.keys();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      String key = (String)localIterator.next();
      paramHttpURLConnection.setRequestProperty(key, paramJSONObject.getString(key));
    }
  }

  /**
   * Reads in 1024-byte chunks until read returns -1 and returns the bytes Base64-encoded; any read
   * failure yields null, which request turns into an IOException.
   */
  private static String readStream(InputStream paramInputStream)
  {
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(1024);
    byte[] arrayOfByte1 = new byte[1024];
    byte[] arrayOfByte2 = null;
    try
    {
      while (true)
      {
        int i = paramInputStream.read(arrayOfByte1);
        if (i < 0)
          break;
        localByteArrayOutputStream.write(arrayOfByte1, 0, i);
      }
      arrayOfByte2 = localByteArrayOutputStream.toByteArray();
    }
    catch (IOException localIOException)
    {
      return null;
    }
    finally
    {
      try
      {
        localByteArrayOutputStream.close();
      }
      catch (IOException localIOException1)
      {
        localIOException1.printStackTrace();
      }
    }
    return arrayOfByte2 != null ? Base64Encoder.encode(arrayOfByte2) : "";
  }
}
