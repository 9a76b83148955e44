package jp.quatenex.line.barato.freecall.view;

import android.view.View;

/**
 * A tap on the video call's camera toast hides it.
 */
final class ToastClickListener implements View.OnClickListener
{

    final VoipVideoFragment fragment;

    ToastClickListener(VoipVideoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.hideToast();
    }
}
