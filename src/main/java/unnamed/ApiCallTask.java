package unnamed;

import android.app.Activity;

import java.util.concurrent.Callable;

import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * The request task that gets dispatched to worker thread.
 */
final class ApiCallTask implements Callable<Object> {

	final ApiClient client;

	final ServerType request;

	final HttpRequestBase httpRequest;

	final ResponseHandler responseHandler;

	final ApiListener requestOptions;

	final Activity activity;

	final ApiCallback3 callback;

	Object result;

	/**
	 * {@link ApiCallTask}의 새 인스턴스를 생성한다.
	 *
	 * @param client
	 *            {@link ApiClient} instance
	 * @param request
	 *            the server type.
	 * @param r
	 *            the HTTP request.
	 * @param h
	 *            the response handler.
	 * @param requestOptions
	 *            the options.
	 */
	ApiCallTask(ApiClient client, ServerType request, HttpRequestBase r,
			ResponseHandler h, ApiListener requestOptions, Activity activity,
			ApiCallback3 callback) {
		this.client = client;
		this.request = request;
		this.httpRequest = r;
		this.responseHandler = h;
		this.requestOptions = requestOptions;
		this.activity = activity;
		this.callback = callback;
		this.result = null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.concurrent.Callable#call()
	 */
	@Override
	public final Object call() {
		try {
			// Runs on an executor thread.
			this.result = this.client.doExecute(this.request, this.httpRequest,
					this.responseHandler, this.requestOptions);
			if (this.callback != null) {
				if (this.activity != null) {
					// With an activity, the callback is posted to the UI thread; otherwise it runs
					// here.
					this.activity.runOnUiThread(new SuccessNotifier(this.client, this.callback, this.result));
				} else {
					// If onResult throws here, the catch below passes that exception to onError.
					this.callback.onSuccess(this.result);
				}
			}
		} catch (Exception e) {
			// An aborted request or an interrupted wait reaches no callback at all.
			if (this.httpRequest.isAborted()
					|| e.getCause() instanceof InterruptedException) {
				// 에러로 취급하지 않는다.
			} else {
				if (this.callback != null) {
					if (this.activity != null) {
						this.activity.runOnUiThread(new ErrorNotifier(this.client, this.callback, e));
					} else {
						this.callback.onError(e);
					}
				}
			}
		}
		// The result, or null if the call failed.
		return this.result;
	}

}
