/*
 * Runnable that crashes the thread running it by dereferencing null. Before that it can lower a
 * startup crash counter in the developer options and sleep.
 */
package jp.quatenex.line.barato.activity.test;

import unnamed.DevOptionsHolder;

public final class CrashTestRunnable
    implements Runnable
{
    private final boolean decrementStartup;
    private final long delayMillis;

    /**
     * The no-argument constructor turns off both the counter decrement and the delay, so run
     * throws at once.
     */
    public CrashTestRunnable()
    {
        delayMillis = 0L;
        decrementStartup = false;
    }

    @Override
    public final void run()
    {
        if (decrementStartup)
        {
            // The counter defaults to 0 when unset, so the first decrement stores -1.
            int i = DevOptionsHolder.getDevOptions().getInt("DebugSettings.NELO_CRAHSH_STARTUP", 0);
            DevOptionsHolder.getDevOptions().put("DebugSettings.NELO_CRAHSH_STARTUP", Integer.valueOf(i - 1));
        }
        if (delayMillis > 0L)
        {
            try
            {
                Thread.sleep(delayMillis);
            }
            catch (InterruptedException interruptedexception) { }
        }
        // Deliberately throws a NullPointerException to test crash reporting
        ((String)null).toString();
    }
}
