package jp.quatenex.myhome.android.activity.postend;

import com.handmark.pulltorefresh.library.e;

final class PostEndRefreshListener2 implements e
{
    final PostEndActivity activity;

    PostEndRefreshListener2(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Calls the same reloadPost(false) that LoadPostTask ends with.
     */
    @Override
    public final void a()
    {
        this.activity.reloadPost(false);
    }
}
