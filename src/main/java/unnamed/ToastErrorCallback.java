/*
 * Shows a long toast with the file name for each result of a file operation. Cancellation, failure
 * and success each use their own string. Nothing is shown when no application context is
 * available. The superclass gets a null handler.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.service.observer.ThreadedResultCallback;

public final class ToastErrorCallback extends ThreadedResultCallback {
	private final String fileName;
	
	@Override
	protected final void deliverCanceled() {
		// Cancellation uses its own message, separate from deliverFailed's.
		showErrorToast();
	}
	
	@Override
	protected final void deliverFailed(Throwable throwable) {
		// The throwable is not used; every failure gets the same message.
		Context context = ApplicationHolder.getApplication();
		if (context != null) {
			Toast.makeText(context, context.getString(2131166096, new Object[] {
				fileName
		}), 1).show();
		}
	}
	
	@Override
	protected final void deliverSuccess(Object result1 , Object result2)
	{
		Context context = ApplicationHolder.getApplication();
		if (context != null) {
			Toast.makeText(context, context.getString(2131166095, new Object[] {
				fileName
		}), 1).show();
		}
	}
	
	/**
	 * Called only from deliverCanceled.
	 */
	private void showErrorToast() {
		Context context = ApplicationHolder.getApplication();
		if (context != null) {
			Toast.makeText(context, context.getString(2131166094, new Object[] {
				fileName
		}), 1).show();
		}
	}
	
	public ToastErrorCallback(String fileNamePrivate)
	{
		// Passes a null handler to ThreadedResultCallback; the toasts only need the application
		// context.
		super(null);
		fileName = fileNamePrivate;
	}
}
