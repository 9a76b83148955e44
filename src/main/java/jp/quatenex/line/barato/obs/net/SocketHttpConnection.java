/*
 * Sends one HTTP/1.1 POST over a raw socket and parses the reply into a status code, a header map
 * and a body string. connect picks the port and opens a plain or TLS socket. For TLS it uses
 * CustomSslSocketFactory when HostAddressRegistry is enabled for the URL, and otherwise the
 * default factory plus verifyHost. Request headers and the file body collect in fields until
 * sendRequest writes the request line, headers, prefix text, file bytes and suffix text, then
 * hands the input to readResponse. sendRequest closes and clears the socket, so connect must run
 * again before each request, and setTimeout and enableKeepAlive work only between connect and
 * sendRequest.
 */
package jp.quatenex.line.barato.obs.net;

import android.net.SSLCertificateSocketFactory;
import android.os.Build;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import unnamed.CustomSslSocketFactory;
import unnamed.HostAddressRegistry;
import unnamed.StringUtils;

public final class SocketHttpConnection implements HttpRequest
{
	/**
	 * Opened by connect, then closed and set to null at the end of sendRequest.
	 */
	private Socket socket = null;

	private URL url;
	/**
	 * Stays -1 until readResponse has run, and also when the status line cannot be parsed.
	 */
	private int responseCode = -1;
	/**
	 * Filled by readResponse; entries are not cleared between requests, and a repeated header name
	 * keeps only its last value.
	 */
	private HashMap responseHeaders = new HashMap();
	private String responseBody = null;
	private HashMap requestHeaders = new HashMap();
	/**
	 * When non-null, sendRequest adds a multipart content-type and counts prefixText and
	 * suffixText in Content-Length.
	 */
	private String boundary;
	private File body;
	/**
	 * Number of leading file bytes to skip; above zero without a boundary it also produces a range
	 * header.
	 */
	private long bodyOffset;
	private String method;
	private String prefixText;
	private String suffixText;

	protected SocketHttpConnection()
	{
	}

	@Override
	public final void connect(String httpsUrl, boolean isSSL) throws IOException
	{
		int port;
		String baseUrl = httpsUrl;
		if (isSSL)
		{
			port = 443;
			if (baseUrl.startsWith("http://"))
			{
				baseUrl = baseUrl.replace("http://", "https://");
			}
		}
		else
		{
			port = 80;
		}

		url = new URL(baseUrl);
		port = url.getPort() > 0 ? url.getPort() : port;
		String host = url.getHost();
		url.getFile();
		if (isSSL)
		{
			try
			{
				// When the registry is enabled for the original URL the socket comes from
				// CustomSslSocketFactory; otherwise the default factory's socket goes through
				// verifyHost before it is stored.
				if (HostAddressRegistry.getInstance().isEnabled(httpsUrl))
				{
					socket = CustomSslSocketFactory.getInstance().createSocket(host, port);
				}
				else
				{
					socket = verifyHost((SSLSocket) SSLCertificateSocketFactory.getDefault().createSocket(host, port),
							host);
				}
			}
			catch (Exception e)
			{
				// IOException(String, Throwable) exists only from API level 9, so older releases
				// lose the cause.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
				{
					throw new IOException("failed getSSLSocketFactory.", e);
				}
				else
				{
					throw new IOException("failed getSSLSocketFactory.");
				}
			}
		}
		else
		{
			// With the registry enabled, the host is resolved through it and the socket connects
			// to the literal address; a null lookup falls back to the host name.
			if (HostAddressRegistry.getInstance().isEnabled(baseUrl))
			{
				final InetAddress address = HostAddressRegistry.getInstance().resolve(host);
				final String targetHost = address != null ? address.getHostAddress() : host;
				socket = SocketFactory.getDefault().createSocket(targetHost, port);
			}
			else
			{
				socket = SocketFactory.getDefault().createSocket(host, port);
			}
		}
	}

	/**
	 * Forces the TLS handshake up front so the session is available, then checks it against the
	 * platform default HostnameVerifier. A failed handshake closes the socket quietly and rethrows
	 * the original exception. A failed name check closes it and throws SSLPeerUnverifiedException,
	 * so the caller never receives an open socket that failed either step.
	 */
	private static Socket verifyHost(SSLSocket sslSocket, String host) throws IOException
	{
		try
		{
			sslSocket.startHandshake();
		}
		catch (IOException e)
		{
			try
			{
				sslSocket.close();
			}
			catch (IOException ignore)
			{
			}
			throw e;
		}
		if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSocket.getSession()))
		{
			sslSocket.close();
			throw new SSLPeerUnverifiedException("Hostname not verified: " + host);
		}
		return sslSocket;
	}

	@Override
	public final void disconnect()
	{
	}

	@Override
	public final void setRequestMethod(String method) throws ProtocolException
	{
		// Only POST passes; any other method throws ProtocolException and keeps the previous
		// value. The method must be set before sendRequest, since it starts the request line.
		if (!method.equals("POST"))
		{
			throw new ProtocolException("Not Supported method: " + method);
		}
		this.method = method;
	}

	@Override
	public final void setRequestHeader(String headerName, String headerValue)
	{
		// Stored in a HashMap, so a repeated name replaces the earlier value.
		requestHeaders.put(headerName, headerValue);
	}

	@Override
	public final void setBufferSize(int sizeBytes)
	{
	}

	@Override
	public final void setTimeout(int timeoutMillis)
	{
		try
		{
			// Needs a live socket, so call after connect and before sendRequest clears it.
			socket.setSoTimeout(timeoutMillis);
		}
		catch (SocketException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public final void enableKeepAlive()
	{
		try
		{
			socket.setKeepAlive(true);
		}
		catch (SocketException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public final void cancel()
	{
	}

	@Override
	public final void finish()
	{
	}

	@Override
	public final void setContentType(String contentType)
	{
	}

	@Override
	public final URL getUrl()
	{
		return url;
	}

	@Override
	public final void setOutputStream(OutputStream out, boolean closeWhenDone)
	{
	}

	@Override
	public final void setRequestStream(InputStream in, long length)
	{
	}

	@Override
	public final void setBody(File body, long bodyOffset)
	{
		this.body = body;
		this.bodyOffset = bodyOffset;
	}

	@Override
	public final void setParams(CompletionCallback callback)
	{
	}

	@Override
	public final int send(CancelCheck cancelCheck) throws RetryException
	{
		// Always throws RetryException; requests go through sendRequest or execute instead.
		throw new RetryException();
	}

	/**
	 * A cancelled request is swallowed here and reported as 0.
	 */
	@Override
	public final int execute() throws IOException
	{
		try
		{
			// With no cancel check, sendRequest's own cancellation checks never fire.
			return sendRequest(null, null);
		}
		catch (CancelledException e)
		{
		}

		return 0;
	}

	@Override
	public final int sendRequest(ProgressListener progressListener, CancelCheck cancelCheck) throws IOException,
			CancelledException
	{
		// Cancellation is checked twice before any byte is written: on entry and again after the
		// headers are built.
		boolean enableCancel = cancelCheck != null;
		if (enableCancel && cancelCheck.isCancelled())
		{
			throw new CancelledException(cancelCheck.getCancelReason());
		}

		String host = url.getHost();
		String path = url.getFile();

		StringBuilder requestBuilder = new StringBuilder();

		requestBuilder.append(method).append(" ").append(path).append(" HTTP/1.1\r\n");
		requestBuilder.append("Host: ").append(host).append("\r\n");

		// HashMap iteration order, not insertion order, decides the order of these header lines.
		Set keySet = requestHeaders.keySet();
		for (final Object fieldName : keySet)
		{
			final String fieldValue = (String) requestHeaders.get(fieldName);
			requestBuilder.append(fieldName).append(": ").append(fieldValue).append("\r\n");
		}

		long contentLength = 0;
		if (body != null)
		{
			// Only the bytes after bodyOffset are counted: a 1000-byte file with offset 200 gives
			// 800.
			contentLength = body.length() - bodyOffset;
		}

		byte[] prefixBytes = null;
		byte[] suffixBytes = null;
		if (boundary != null)
		{
			prefixBytes = prefixText.getBytes();
			suffixBytes = suffixText.getBytes();

			requestBuilder.append("content-type: multipart/form-data; boundary=").append(boundary).append("\r\n");
			// Example: 800 file bytes, a 50-byte prefix and a 30-byte suffix give Content-Length
			// 880. Encoded byte lengths are used, not character counts.
			contentLength += (prefixBytes.length + suffixBytes.length);
		}
		else if (bodyOffset > 0)
		{
			// The same 1000-byte file with offset 200 gives "range: bytes 200-999/1000"; the end
			// is inclusive, hence fileLength - 1.
			long fileLength = body.length();
			StringBuilder rangeBuilder = new StringBuilder();
			rangeBuilder.append("bytes ").append(bodyOffset).append("-").append(fileLength - 1).append("/")
					.append(fileLength);
			requestBuilder.append("range: ").append(rangeBuilder).append("\r\n");
		}

		requestBuilder.append("Content-Length: ").append(Long.toString(contentLength)).append("\r\n");
		requestBuilder.append("\r\n");

		if (enableCancel && cancelCheck.isCancelled())
		{
			throw new CancelledException(cancelCheck.getCancelReason());
		}

		OutputStream socketOut = socket.getOutputStream();
		InputStream socketIn = null;
		try
		{

		// prefixText follows the blank line that ends the headers, so it opens the body and goes
		// out in the same copy as the headers.
		if (prefixText != null)
		{
			requestBuilder.append(prefixText);
		}

		// getBytes with no argument uses the platform default charset, the same encoding used to
		// measure the prefix and suffix for Content-Length.
		byte[] headerBytes = requestBuilder.toString().getBytes();
		ByteArrayInputStream headerInput = new ByteArrayInputStream(headerBytes);
		try
		{
			StreamUtils.copyRange(headerInput, socketOut, 0, headerBytes.length, null, cancelCheck, true);
		}
		finally
		{
			headerInput.close();
		}

		if (body != null)
		{
			FileInputStream fileInput = new FileInputStream(body);
			try
			{
				// Uses bodyOffset and body.length() as bounds, the span counted in Content-Length,
				// and is the only copy given the progressListener.
				StreamUtils.copyRange(fileInput, socketOut, bodyOffset, body.length(), progressListener, cancelCheck,
						true);
			}
			finally
			{
				fileInput.close();
			}
		}

		if (suffixText != null)
		{
			StringBuilder suffixBuilder = new StringBuilder(suffixText);
			byte[] suffixResultBytes = suffixBuilder.toString().getBytes();

			ByteArrayInputStream suffixInput = new ByteArrayInputStream(suffixResultBytes);
			try
			{
				StreamUtils.copyRange(suffixInput, socketOut, 0, suffixResultBytes.length, null, cancelCheck, true);
			}
			finally
			{
				suffixInput.close();
			}
		}

		// The request must be fully flushed before reading, or the server may still be waiting for
		// buffered bytes.
		socketOut.flush();

		socketIn = socket.getInputStream();

			responseCode = this.readResponse(socketIn);
			if (HostAddressRegistry.getInstance().isEnabled(null))
			{
				HostAddressRegistry.getInstance();
			}
		}
		finally
		{
			// socketIn is still null if writing failed, so this close is skipped on that path;
			// errors while closing are ignored.
			if (socketIn != null)
			{
				try
				{
					socketIn.close();
				}
				catch (Exception ignore)
				{
				}
			}

			socketOut.close();

			// Clearing the field forces a fresh connect for the next request.
			socket.close();
			socket = null;
		}
		return responseCode;
	}

	/**
	 * Reads lines until the first one StringUtils.isEmpty accepts, such as the blank line after
	 * the headers. The first line sets the status: "HTTP/1.1 200 OK" splits on spaces to "200" and
	 * returns 200, while a non-numeric or missing code leaves -1. Later lines are split at the
	 * first colon: "Content-Type: text/html; a:b" stores "Content-Type" with "text/html; a:b".
	 * Lines with no colon are skipped.
	 */
	private int readResponse(InputStream inputStream) throws IOException
	{
		BufferedReader responseReader = new BufferedReader(new InputStreamReader(inputStream));
		ArrayList responseList = new ArrayList();
		String responseLine = null;
		int statusCode = -1;
		StringBuilder bodyBuilder = new StringBuilder();
		boolean isBodyArea = false;

		while (true)
		{
			String readLine = responseReader.readLine();
			if (StringUtils.isEmpty(readLine))
			{
				break;
			}

			responseList.add(readLine);

			if (responseLine == null)
			{
				responseLine = readLine.trim();
				if (responseLine.startsWith("HTTP/1."))
				{
					String[] responseParts = responseLine.split(" ");
					if (responseParts.length >= 2)
					{
						String statusStr = responseParts[1];
						try
						{
							statusCode = Integer.parseInt(statusStr);
						}
						catch (Exception e)
						{
						}
					}

				}
			}
			else
			{
				if (!isBodyArea)
				{
					if (readLine.equals("\r\n"))
					{
						isBodyArea = true;
					}
					else
					{
						String[] headerParts = readLine.split(":");
						if (headerParts.length >= 2)
						{
							String fieldName = headerParts[0];
							String fieldValue = "";
							int valueStart = fieldName.length() + 1;
							if (valueStart < readLine.length())
							{
								fieldValue = readLine.substring(fieldName.length() + 1).trim();
							}

							responseHeaders.put(fieldName, fieldValue);
						}
					}
				}
				else
				{
					bodyBuilder.append(readLine);
				}
			}
		}
		responseBody = bodyBuilder.toString();
		return statusCode;
	}

	@Override
	public final int getResponseCode()
	{
		return responseCode;
	}

	@Override
	public final long getContentLength()
	{
		// Always -1; together with isStreaming and getResponseStream this reports no stream, and
		// results are read through getResponseBody.
		return -1;
	}

	@Override
	public final Map getResponseHeaders()
	{
		return responseHeaders;
	}

	@Override
	public final String getResponseBody()
	{
		return responseBody;
	}

	@Override
	public final boolean isStreaming()
	{
		return false;
	}

	@Override
	public final InputStream getResponseStream()
	{
		return null;
	}

	@Override
	public final void reset()
	{
	}

	@Override
	public final void release()
	{
	}
}
