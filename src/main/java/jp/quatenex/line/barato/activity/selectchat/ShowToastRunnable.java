/*
 * Runnable that shows a short toast with a fixed string resource, using the application context
 * rather than the held activity.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.widget.Toast;

import jp.quatenex.line.barato.ApplicationHolder;

final class ShowToastRunnable
    implements Runnable
{
    final SelectChatInnerActivity activity;

    ShowToastRunnable(SelectChatInnerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        Toast.makeText(ApplicationHolder.getApplication(), 2131167512, Toast.LENGTH_SHORT).show();
    }
}
