package jp.quatenex.line.barato.activity.chathistory;

final class ChatHistoryScrollRunnable
    implements Runnable
{

    ChatHistoryScrollRunnable(ChatHistoryActivity historyActivity)
    {
        activity = historyActivity;
    }

    @Override
    public final void run()
    {
        // Passes -1 as the target; loadMessages decides what that selects.
        activity.loadMessages(-1L);
    }

    final ChatHistoryActivity activity;
}
