/*
 * Progress dialog task that handles the result of its background operation when it finishes. If
 * the operation failed with a HandledException and the context is an ErrorHandlingContext, it only
 * dismisses the dialog; otherwise it defers to the parent's result handling.
 */
package jp.quatenex.linecafe.android.helper;

import android.content.Context;

import unnamed.BackgroundOperation;
import unnamed.ErrorHandlingContext;
import unnamed.HandledException;
import unnamed.ProgressDialogTask;

public final class DialogTask extends ProgressDialogTask
{

	public DialogTask(Context context, BackgroundOperation backgroundoperation)
	{
		super(context, backgroundoperation, (byte)0);
	}

	@Override
	protected final void handleResult(Boolean boolean1)
	{
		Exception exception = this.exception;
		Context context = this.context;
		// The context handles this error itself, so only close the dialog
		if(exception instanceof HandledException && context instanceof ErrorHandlingContext)
			progressDialog.dismiss();
		else
			super.handleResult(boolean1);
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		// The background result arrives as an Object and is cast to Boolean before the custom
		// handling runs.
		handleResult((Boolean)obj);
	}
}
