package com.linecorp.linepay.activity.password;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.linecorp.linepay.PayBaseFragmentActivity;

/**
 * The pay screens' lock: once no pay screen is visible any more, the pay screens left in the
 * background are locked, and a locked screen that comes back closes, so that pay has to be
 * entered again. Leaving for another app on purpose (skipNextLock) keeps them open once.
 */
public enum PayPasswordLockManager
{
    INSTANCE;

    private final Set<Activity> visible = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private final Set<Activity> background = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private final Set<Activity> locked = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private boolean skipNextLock;

    public synchronized void onActivityResumed(PayBaseFragmentActivity activity)
    {
        if (locked.remove(activity))
        {
            activity.finish();
            return;
        }
        background.remove(activity);
        visible.add(activity);
    }

    public synchronized void onActivityStopped(Activity activity)
    {
        visible.remove(activity);
        if (!activity.isFinishing())
        {
            background.add(activity);
        }
        if (visible.isEmpty() && !background.isEmpty())
        {
            if (!skipNextLock)
            {
                locked.addAll(background);
            }
            skipNextLock = false;
            background.clear();
        }
    }

    public synchronized void skipNextLock()
    {
        skipNextLock = true;
    }

    public synchronized void reset()
    {
        visible.clear();
        background.clear();
        locked.clear();
        skipNextLock = false;
    }
}
