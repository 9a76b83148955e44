/*
 * Any tap on a list row only hides the soft keyboard; the position, id and view are ignored.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;
import android.widget.AdapterView;

final class PostEndItemClickListener implements AdapterView.OnItemClickListener
{
    final PostEndActivity activity;

    PostEndItemClickListener(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id)
    {
        this.activity.hideKeyboard();
    }
}
