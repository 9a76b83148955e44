package unnamed;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ThreadPoolManager;
import jp.quatenex.myhome.android.api.debug.ApiUriHolder;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class ApiClient {

	private DefaultHttpClient httpClient;

	private SecureHttpExecutor cache;

	/**
	 * Sizes the worker pool and the per-route connection limit; the total connection limit is
	 * twice this, 32.
	 */
	private final int threadCount = 16;

	private ExecutorService executor;

	ApiClient() {
		this.executor = ThreadPoolManager.newLimitedExecutor(this.threadCount);

		AppEnvironment.getInstance();

		BasicHttpParams params = new BasicHttpParams();
		// Stale checking is off, so no check runs before reusing a pooled connection.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Connect and read timeouts are both 20000 ms, which is 20 seconds.
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);

		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(this.threadCount));
		ConnManagerParams.setMaxTotalConnections(params, this.threadCount * 2);

		// Register standard protocols.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		PlainSocketFactory plainSocketFactory = PlainSocketFactory
				.getSocketFactory();
		// Default ports: 80 for http and 443 for https.
		int p = 80;
		schemeRegistry.register(new Scheme("http", plainSocketFactory, p));
		LayeredSocketFactory sslSocketFactory = org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
		schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
				params, schemeRegistry);

		this.httpClient = new DefaultHttpClient(manager, params);
		this.cache = new SecureHttpExecutor();
	}

	/**
	 * Get the singleton instance of this class.
	 *
	 * @return the singleton {@link ApiClient} object
	 */
	public static ApiClient getInstance() {
		return ApiClientHolder.INSTANCE;
	}

	/** Makes the client on first use. */
	private static final class ApiClientHolder {
		static final ApiClient INSTANCE = new ApiClient();
	}

	/**
	 * Runs a talk operation in the background: it registers for the server's answer, sends its
	 * request and reports through its callback (RequestReceiveOperation.run).
	 */
	public void execute(RequestReceiveOperation operation) {
		BackgroundExecutor.execute(operation);
	}

	/**
	 * <b>동기</b>호출로 API를 실행시킨다.
	 *
	 * @param s
	 *            the server type.
	 * @param r
	 *            the HTTP request.
	 * @param h
	 *            the response handler.
	 * @param l
	 *            the request options.
	 * @return result.
	 */
	public ContactResult execute(ServerType s, HttpRequestBase r,
			ResponseHandler h, ApiListener l) throws Exception {
		// Runs on the calling thread and pairs the result with its request.
		Object result = this.doExecute(s, r, h, l);
		return new ContactResult(r, result);
	}

	/**
	 * <b>비동기</b>호출로 API를 실행시킨다. 결과는 작업 스레드에서 콜백으로 전달된다.
	 */
	public NotificationResult executeAsync(ServerType s, HttpRequestBase r,
			ResponseHandler h, ApiCallback3 c, ApiListener l) {
		// With no activity, the callback runs on the worker thread.
		return this.executeAsyncOnActivity(null, s, r, h, c, l);
	}

	/**
	 * <b>비동기</b>호출로 API를 실행시킨다. 액티비티가 지정되면 결과는 UI 스레드에서 콜백으로 전달된다.
	 *
	 * @param a
	 *            지정하지 않으면 작업 스레드에서 콜백이 호출됨
	 */
	public NotificationResult executeAsyncOnActivity(Activity a, ServerType s,
			HttpRequestBase r, ResponseHandler h, ApiCallback3 c,
			ApiListener l) {
		ApiCallTask task = new ApiCallTask(this, s, r, h, l, a, c);
		// The Future can be used to cancel the task; interruption is not reported to the callback.
		Future<?> future = this.executor.submit(task);
		return new NotificationResult(r, future);
	}

	/**
	 * <b>동기</b>호출로 API를 실행시킨다.
	 *
	 * @param s
	 *            the server type.
	 * @param r
	 *            the HTTP request.
	 * @param h
	 *            the response handler.
	 * @param l
	 *            the request options.
	 * @param source
	 *            holds the running request; failures after it was aborted yield null.
	 * @return result.
	 */
	public Object executeWithCallback(ServerType s, HttpRequestBase r,
			ResponseHandler h, ApiListener l, AbortableRequest source)
			throws Exception {
		try {
			if (source != null) {
				// Published so another thread can abort the request while it runs; cleared in
				// finally whether it succeeds or fails.
				source.request = r;
			}

			return this.doExecute(s, r, h, l);
		} catch (Exception e) {
			// A failure after the request was aborted is swallowed and the method returns null;
			// other failures are rethrown.
			if (source != null && source.isAborted()) {
				// ignore
			} else {
				throw e;
			}
		} finally {
			if (source != null) {
				source.request = null;
			}
		}
		return null;
	}

	/**
	 * doExecute with a request, response handler, and options.
	 *
	 * @param s
	 *            the type of server.
	 * @param r
	 *            the HTTP request to issue.
	 * @param h
	 *            the {@link ResponseHandler} to use for interpreting the
	 *            response
	 * @param l
	 *            extra options.
	 *
	 * @return the result object as specified by the response handler.
	 */
	Object doExecute(ServerType s, final HttpRequestBase r, ResponseHandler h,
			ApiListener l) throws Exception {
		// Authentication must be applied before the request is sent on either path.
		if (l.authRequired) {
			RequestAuthenticator.authenticate(r, s);
		}
		ServerType serverType = s;
		boolean ssl = ServerConfig.getInstance().isSslEnabled(serverType.accessType);
		new ApiUriHolder(r.getURI(), ssl);
		try {
			// When SSL is enabled for this access type, the request goes through
			// SecureHttpExecutor with the endpoint and request params; otherwise the shared client
			// sends it.
			if (ssl) {
				return this.cache.execute(s.endpoint, r, l.requestParams, h, null);
			}
			ResponseHandler responseHandler = h;
			DefaultHttpClient httpClient = this.httpClient;
			Object result = httpClient.execute(r,
					responseHandler);
			return result;
		} catch (Exception ex) {
			if (ex instanceof ApiException) {
				ApiException cex = (ApiException) ex;
				// An authorization failure clears the sync count for TIMELINE, MYHOME or HOMEAPI;
				// every error is rethrown.
				if (cex.code == PostErrorCode.AUTHORIZAION_FAILED.value) {
					if (s == ServerType.TIMELINE) {
						AppHelper.clearSyncCountB();
					} else if (s == ServerType.MYHOME || s == ServerType.HOMEAPI) {
						AppHelper.clearSyncCountA();
					}
				}
			}
			throw ex;
		}
	}
}
