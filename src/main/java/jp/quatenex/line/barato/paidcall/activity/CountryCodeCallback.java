/*
 * Reacts to the country-code load for the country picker. Whether the load succeeds or fails, it
 * goes on to load the hot-country list, so the picker is filled either way.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.util.Log;

import unnamed.AppConfig3;
import unnamed.LoadCallback2;

final class CountryCodeCallback implements LoadCallback2 {

	final CountryCodeActivity activity;
	
	CountryCodeCallback(CountryCodeActivity activity)
	{
		this.activity = activity;
	}
	
	/* (非 Javadoc)
	 * @see unnamed.LoadCallback2#runOnMainThread()
	 */
	@Override
	public final boolean runOnMainThread() {
		// Loading the hot countries fills the list's adapter.
		return true;
	}

	/* (非 Javadoc)
	 * @see unnamed.LoadCallback2#onSuccess()
	 */
	@Override
	public final void onSuccess()
    {
		activity.loadHotCountries(activity);
    }

    @Override
	public final void onError(Exception exception)
    {
        // The failure is only logged when the debug flag is set, and it is otherwise silent.
        if (AppConfig3.debug)
        {
            Log.e(CountryCodeActivity.class.getSimpleName(), exception.getMessage(), exception);
        }

        // The fallback is the same call as on success, so a failed load still leaves the screen
        // with its hot countries.
        activity.loadHotCountries(activity);
    }
}
