package jp.quatenex.line.barato.paidcall.activity;

import android.util.Log;

import unnamed.AppConfig3;
import unnamed.TaskCallback;

/**
 * Load callback for the country code list. Both outcomes finish loading.
 */
final class CountryCodeCallback implements TaskCallback {

	final CountryCodeActivity activity;
	
	CountryCodeCallback(CountryCodeActivity activity)
	{
		this.activity = activity;
	}
	
	/* (非 Javadoc)
	 * @see unnamed.TaskCallback#isCanceled()
	 */
	@Override
	public final boolean isCanceled() {
		// The task is never reported as cancelled.
		return false;
	}

	/* (非 Javadoc)
	 * @see unnamed.TaskCallback#onSuccess()
	 */
	@Override
	public final void onSuccess()
    {
		activity.onCountryCodesLoaded(activity);
    }

    @Override
	public final void onError(Exception exception)
    {
        // Errors are logged only in debug builds.
        if (AppConfig3.DEBUG)
        {
            Log.e(CountryCodeActivity.class.getSimpleName(), exception.getMessage(), exception);
        }

        // Errors still end loading, so the screen continues with whatever list it has.
        activity.onCountryCodesLoaded(activity);
    }
}
