/*
 * Common base for the settings fragments. It gives default dialog and back-press hooks for
 * subclasses to override, and it posts events to the application's event bus when one can be
 * reached.
 */
package jp.quatenex.line.barato.activity.setting.fragment;

import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.linecorp.rxeventbus.EventBus;

import jp.quatenex.line.barato.LineApplication;

public class SettingsBaseFragment extends Fragment
{
    public Dialog onCreateDialog(int paramInt)
    {
        return null;
    }

    /**
     * The default is true; subclasses such as the app-to-app detail screen return this after
     * setting their result.
     */
    public boolean onBackPressed()
    {
        return true;
    }

    protected final void postEvent(Object paramObject)
    {
        // Events are dropped without error when the fragment has no activity.
        EventBus localEventBus = getEventBus();
        if (localEventBus != null)
            localEventBus.post(paramObject);
    }

    protected final void postStickyEvent(Object paramObject)
    {
        EventBus localEventBus = getEventBus();
        if (localEventBus != null)
            localEventBus.postSticky(paramObject);
    }

    private EventBus getEventBus()
    {
        Application localApplication = null;
        if (getActivity() != null)
            localApplication = getActivity().getApplication();
        // The message built here is never used.
        new StringBuilder("Application of this activity must be LineApplication: actually,").append(localApplication);
        // The cast throws ClassCastException if the application is not a LineApplication.
        if (localApplication != null)
            return ((LineApplication)localApplication).getEventBus();
        return null;
    }
}
