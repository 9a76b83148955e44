package jp.quatenex.line.barato.activity.registration;

final class ProfileShowRunnable
    implements Runnable
{

    ProfileShowRunnable(InputProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // 0 is View.VISIBLE.
        activity.nameEditText.setVisibility(0);
    }

    final InputProfileActivity activity;
}
