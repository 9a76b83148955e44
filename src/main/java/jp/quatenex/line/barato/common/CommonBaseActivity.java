package jp.quatenex.line.barato.common;

import android.app.Activity;
import android.os.Bundle;

import jp.quatenex.line.barato.activity.ActivityGate;

/**
 * Root of the app's plain activities. It reports each resume and pause to CommonManager, which
 * keeps the foreground state of the process, and runs the launch policy when the activity is
 * created.
 */
public abstract class CommonBaseActivity extends Activity
{

    /**
     * Whether onCreate runs the launch policy (ActivityGate.enforceLaunchPolicy), which sends the
     * user to splash, terms or account screens first. The splash screen, where the policy leads,
     * clears it before calling super.onCreate.
     */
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
