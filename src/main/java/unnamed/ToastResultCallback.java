package unnamed;

import android.content.Context;
import android.widget.Toast;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.service.observer.ThreadedSingleCallback;

/**
 * Shows a success or failure toast formatted with the file name. A null or false result counts as
 * failure, the same as deliverError. No toast is shown without an application context.
 */
public final class ToastResultCallback extends ThreadedSingleCallback {
	private final String dummyFileName;
	
	@Override
	protected final void deliverSuccess(Object result) {
		Boolean b = (Boolean) result;
		if (b == null || !b.booleanValue()) {
			showErrorToast();
		} else {
			Context context = ApplicationHolder.getApplication();
			if (context != null) {
				Toast.makeText(context, context.getString(2131166092, new Object[] {
			dummyFileName
		}), 1).show();
			}
		}
	}
	
	public ToastResultCallback(String fileNamePrivate)
	{
		super(null);
		dummyFileName = fileNamePrivate;
	}
	
	@Override
	protected final void deliverError(Throwable throwable) {
		showErrorToast();
	}
	
	private final void showErrorToast() {
		Context context = ApplicationHolder.getApplication();
		if (context != null) {
			Toast.makeText(context, context.getString(2131166093, new Object[] {
				dummyFileName
		}), 1).show();
		}
	}
}
