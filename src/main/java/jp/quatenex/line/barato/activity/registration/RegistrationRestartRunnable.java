package jp.quatenex.line.barato.activity.registration;

/**
 * Restarts the flow from the launcher, which opens the screen of the saved step.
 */
final class RegistrationRestartRunnable implements Runnable
{
    final RegistrationCheckRunnable check;

    RegistrationRestartRunnable(RegistrationCheckRunnable check)
    {
        this.check = check;
    }

    @Override
    public final void run()
    {
        if (!this.check.activity.isFinishing())
            this.check.activity.restartFlow();
    }
}
