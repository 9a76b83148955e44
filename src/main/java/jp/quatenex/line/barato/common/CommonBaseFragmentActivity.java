package jp.quatenex.line.barato.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import jp.quatenex.line.barato.activity.ActivityGate;

/**
 * Root of the app's fragment activities: the same foreground reporting and launch policy as
 * CommonBaseActivity, plus a hook that runs whenever a fragment attaches.
 */
public abstract class CommonBaseFragmentActivity extends FragmentActivity
{

    /** Whether onCreate runs the launch policy; clear it before super.onCreate to skip it. */
    protected boolean lockCheckEnabled = true;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        if (lockCheckEnabled)
        {
            ActivityGate.enforceLaunchPolicy(this, false);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);
        onFragmentAttached(fragment);
    }

    /** Called for each fragment attached to this activity; subclasses override it to track them. */
    public void onFragmentAttached(Fragment fragment)
    {
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        CommonManager.getInstance().onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        CommonManager.getInstance().onPause();
    }
}
