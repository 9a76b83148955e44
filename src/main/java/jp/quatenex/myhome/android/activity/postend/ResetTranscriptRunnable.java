/*
 * Marks the keyboard as hidden and turns off the list's transcript mode, so new rows no longer
 * scroll the list to the bottom.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.widget.ListView;

final class ResetTranscriptRunnable
    implements Runnable
{

    final PostEndActivity activity;

    @Override
    public final void run()
    {
        activity.keyboardShown = false;
        activity.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
    }

    ResetTranscriptRunnable(PostEndActivity postendactivity)
    {
        super();
        activity = postendactivity;
    }
}
