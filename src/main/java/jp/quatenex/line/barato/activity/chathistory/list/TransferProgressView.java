/*
 * Inflates a small progress row holding a cancel control and a bar whose width tracks a transfer
 * fraction. SendViewHolder owns it and calls updateProgress with a message id and byte counts.
 * Each unfinished update tags the cancel view with that id, so ProgressCancelListener can report
 * the tapped message to the owner's callback. Root visibility changes only through
 * setRootVisibility.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.ApplicationHolder;

final class TransferProgressView
{
    private final View cancelView;
    private final View progressBar;
    private final View.OnClickListener clickListener;
    final View rootView;
    final SendViewHolder owner;

    TransferProgressView(SendViewHolder sendviewholder)
    {
        owner = sendviewholder;
        clickListener = new ProgressCancelListener(this);
        rootView = ((LayoutInflater)ApplicationHolder.getApplication().getSystemService("layout_inflater")).inflate(0x7f0300c7, null);
        cancelView = rootView.findViewById(0x7f0e03b7);
        progressBar = rootView.findViewById(0x7f0e03b8);
        cancelView.setOnClickListener(clickListener);
    }

    // Hides the view once the transfer is complete, otherwise scales the bar to the transferred fraction.
    final void updateProgress(long messageId, long transferred, long total)
    {
        // Progress stays 0 unless total is positive and transferred is non-negative. For example,
        // 50 of 200 gives 0.25, while 10 of 0 gives 0 with no division.
        float progress = 0.0F;
        if(total > 0L && transferred >= 0L)
            progress = (float)transferred / (float)total;
        // Complete only when some bytes moved and all of them did; 0 of 0 is not complete, so it
        // shows an empty bar with cancel visible.
        if(transferred > 0L && transferred == total)
        {
            if(cancelView.getVisibility() != View.GONE)
                cancelView.setVisibility(View.GONE);
            setRootVisibility(8);
        } else
        {
            // The tag is refreshed on each unfinished update, so a cancel tap reports the latest
            // message id.
            cancelView.setTag(Long.valueOf(messageId));
            if(cancelView.getVisibility() != View.VISIBLE)
                cancelView.setVisibility(View.VISIBLE);
            // Bar width is the fraction times a dimension resource's pixel size, e.g. 0.25 of 200
            // px gives 50 px; the bar keeps its current height.
            int width = (int)(progress * (float)rootView.getContext().getResources().getDimensionPixelSize(0x7f0a0051));
            progressBar.setLayoutParams(new LinearLayout.LayoutParams(width, progressBar.getLayoutParams().height));
            setRootVisibility(0);
        }
    }

    /**
     * Calls setVisibility only when the value differs; callers pass View constants 0 (VISIBLE) or
     * 8 (GONE).
     */
    final void setRootVisibility(int visibility)
    {
        if(rootView.getVisibility() != visibility)
            rootView.setVisibility(visibility);
    }
}
