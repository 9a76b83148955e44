/*
 * Writes one chat's settings off the main thread. The input text is saved only when
 * updateInputText is true, and the show-member flag only when showMember is non-null, so null
 * means that setting is left alone. Any exception from either write is caught and logged as a
 * warning. A failing text write therefore also skips the show-member write.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.NeloReporter;

final class ChatUpdateTask
    implements Runnable
{

    final boolean updateInputText;
    final String chatId;
    final String inputText;
    final Boolean showMember;
    final ChatHistoryActivity activity;

    ChatUpdateTask(ChatHistoryActivity activity1, boolean d, String s, String s1, Boolean boolean1)
    {
        activity = activity1;
        updateInputText = d;
        chatId = s;
        inputText = s1;
        showMember = boolean1;
    }

    @Override
    public final void run()
    {
        try
        {
            if (updateInputText)
            {
                ChatHistoryActivity.chatBo.updateInputText(chatId, inputText);
            }
            if (showMember != null)
            {
                ChatHistoryActivity.chatBo.updateShowMember(chatId, showMember.booleanValue());
            }
        }
        catch (Exception e)
        {
            NeloReporter.logWarning(e, "ChatHistoryActivity", "SQLite exception!", "onPause() > ChatBO.updateInputText, updateChatShowMember");
        }
    }
}
