/*
 * Runnable that hands a finished request's result to the callback's onSuccess, so ApiCallTask can
 * post it onto the UI thread.
 */
package unnamed;

final class SuccessNotifier implements Runnable {

	final ApiClient client;

	final ApiCallback3 callback;

	final Object result;


	SuccessNotifier(ApiClient client, ApiCallback3 callback, Object result) {
		this.client = client;
		this.callback = callback;
		this.result = result;
	}

	@Override
	public final void run() {
		this.callback.onSuccess(this.result);
	}

}
