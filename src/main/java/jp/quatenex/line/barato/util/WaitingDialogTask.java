package jp.quatenex.line.barato.util;

import jp.quatenex.line.barato.AppConfig;
import unnamed.LogHolder;
import unnamed.ServiceException;
import org.apache.thrift.TException;

public abstract class WaitingDialogTask
{
	private Exception error;
	protected final ActivityContainer host;

	protected WaitingDialogTask(ActivityContainer host)
	{
		this.host = host;
	}

	/**
	 * Any exception from doInBackground is stored and false is returned. onFinished uses the
	 * stored error to tell failure from cancellation.
	 */
	public final boolean runInBackground()
	{
		try
		{
			boolean success = doInBackground();
			return success;
		}
		catch (Exception exception)
		{
			LogHolder.logger.debugPlain("WatingDialogTask.Callback.call()", exception);
			error = exception;
		}
		return false;
	}
	
	public final void handleResult(boolean success)
	{
		// A false result with no stored error counts as a cancel.
		if (success){
			onSucceeded();
		}else if(error == null){
			onCancelled();
		}else{
			Exception exception = error;
			if (exception != null) {
				AppConfig.exceptionHandler.handle(exception, exception);
				// 911 is for TException, 912 for ServiceException and 910 for anything else. The host
				// activity has to create dialogs for these ids.
				int dialogId = exception instanceof TException ? 911 : exception instanceof ServiceException ? 912 : 910;
				if (!host.activity.isFinishing()) {
					host.activity.showDialog(dialogId);
				}
			}
		}
	}

	/** Before the work: the waiting dialog, and on a retry the screen's content is hidden under it. */
	public final void notifyPreExecute(boolean retry){
		if(retry){
			showContent(false);
		}
		showProgress(true);
	}

	/** After the work: the waiting dialog goes and the content shows again. */
	public final void notifyPostExecute(boolean retry){
		showProgress(false);
		if(retry){
			showContent(true);
		}
	}

	public final void showProgress(boolean show){
		if(show){
			host.showProgress();
		}else{
			host.hideProgress();
		}
	}
	
	public final void showContent(boolean show){
		if(show){
			host.showContent();
		}else{
			host.hideContent();
		}
	}

	
	protected void onSucceeded()
	{
	}
	protected void onCancelled()
	{
	}

	protected abstract boolean doInBackground() throws Exception;

}
