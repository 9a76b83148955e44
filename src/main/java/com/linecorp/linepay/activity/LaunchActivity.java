package com.linecorp.linepay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The root of the pay screens' task. It starts the screen that its intent carries (see
 * PayIntents.createLaunchIntent) and stays below it while pay screens are open. A forced
 * restart (after an invalid-app error) makes the next entry come through here again.
 */
public class LaunchActivity extends Activity
{
    public static final String EXTRA_NEXT_INTENT = "intent_key_next_intent";

    private static boolean running;
    private static boolean forceRestart;

    public static boolean isRunning()
    {
        return running && !forceRestart;
    }

    public static void setRunning(boolean running)
    {
        LaunchActivity.running = running;
        if (running)
        {
            forceRestart = false;
        }
    }

    public static void setForceRestart(boolean forceRestart)
    {
        LaunchActivity.forceRestart = forceRestart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRunning(true);
        startNext(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        startNext(intent);
    }

    /** With nothing (more) to show, the pay task ends here. */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (getIntent().getParcelableExtra(EXTRA_NEXT_INTENT) == null)
        {
            finish();
        }
        getIntent().removeExtra(EXTRA_NEXT_INTENT);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        running = false;
    }

    private void startNext(Intent intent)
    {
        setIntent(intent);
        Intent next = intent.getParcelableExtra(EXTRA_NEXT_INTENT);
        if (next != null)
        {
            startActivity(next);
        }
    }
}
