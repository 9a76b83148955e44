package jp.quatenex.myhome.android.activity.postend;

final class ResetTranscriptRunnable
    implements Runnable
{

    final PostEndActivity activity;

    @Override
    public final void run()
    {
        activity.keyboardShown = false;
        // Mode 0 is TRANSCRIPT_MODE_DISABLED, so the list stops scrolling to the bottom on its
        // own.
        activity.getListView().setTranscriptMode(0);
    }

    ResetTranscriptRunnable(PostEndActivity postendactivity)
    {
        super();
        activity = postendactivity;
    }
}
