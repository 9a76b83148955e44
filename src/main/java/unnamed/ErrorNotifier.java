/*
 * Runnable that hands a failed request's exception to the callback's onError, so ApiCallTask can
 * post it onto the UI thread.
 */
package unnamed;

final class ErrorNotifier implements Runnable {

	final ApiClient client;

	final ApiCallback3 callback;

	final Exception error;


	ErrorNotifier(ApiClient client, ApiCallback3 callback, Exception error) {
		this.client = client;
		this.callback = callback;
		this.error = error;
	}

	@Override
	public final void run() {
		this.callback.onError(this.error);
	}

}
