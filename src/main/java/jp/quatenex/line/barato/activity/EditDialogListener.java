package jp.quatenex.line.barato.activity;

/**
 * Posted by the splash screen after it has shown the tab bar placeholder: moves on to the next
 * screen unless the splash has been closed meanwhile.
 */
final class EditDialogListener implements Runnable
{

    final SplashActivity activity;

    EditDialogListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (!activity.isFinishing())
        {
            activity.launchNextScreen();
        }
    }
}
