/*
 * When clicked, starts PostWriteActivity's my-home write screen for the current home's mid, with
 * 1312 and null as the fixed other arguments.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.view.View;

import jp.quatenex.myhome.android.activity.write.PostWriteActivity;

final class PostWriteClickListener implements View.OnClickListener
{
    PostWriteClickListener(MyHomeActivity activity)
    {
        this.activity = activity;
    }

    final MyHomeActivity activity;

    @Override
    public final void onClick(View target)
    {
        PostWriteActivity.startMyHomeWrite(activity, 1312, activity.state.mid, null);
    }
}
