/*
 * Receives the enforcement settings that MoreSettingsFragment requests. A null result is ignored.
 * Otherwise, if the fragment is still attached and its activity is not finishing, a
 * SecurityButtonRefresher goes to the UI thread with runOnUiThread, which runs it at once when
 * already on that thread.
 */
package unnamed;

import android.app.Activity;

final class SecurityStatusCallback implements SettingsResultCallback
{
	final MoreSettingsFragment fragment;

    SecurityStatusCallback(MoreSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Settings2 setting)
    {
        if (setting != null)
        {
            final Activity activity = fragment.getActivity();

            if (activity != null && !activity.isFinishing())
            {
                activity.runOnUiThread(new SecurityButtonRefresher(this));
            }
        }
    }
}
