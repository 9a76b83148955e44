/*
 * Listener that hides the given view with GONE (8) when onVisibilityChanged reports true, and
 * shows it again with VISIBLE (0) when it reports false.
 */
package jp.quatenex.line.barato.activity.registration;

import android.view.View;

import unnamed.KeyboardStateListener;

final class ViewVisibilityCallback
    implements KeyboardStateListener
{

    ViewVisibilityCallback(InputProfileActivity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onVisibilityChanged(boolean flag)
    {
        int i;
        if (flag)
            i = 8;
        else
            i = 0;
        view.setVisibility(i);
    }

    final InputProfileActivity activity;
    final View view;
}
