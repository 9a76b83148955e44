/*
 * Refreshes the activity's views from the post it shows, then runs a second task that is supplied
 * later through setPending.
 */
package jp.quatenex.myhome.android.activity.postend;

// Referenced classes of package jp.quatenex.myhome.android.activity.postend:
//            PostEndActivity

final class DeferredRunnable
    implements Runnable
{

    private Runnable pending;
    final PostEndActivity activity;

    @Override
    public final void run()
    {
        activity.updateViews(activity.listAdapter.post);
        // setPending must be called before run, since pending has no default value.
        pending.run();
    }

    public final void setPending(Runnable runnable)
    {
        pending = runnable;
    }

    DeferredRunnable(PostEndActivity postendactivity)
    {
        super();
        activity = postendactivity;
    }
}
