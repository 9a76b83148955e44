/*
 * Answers the two-choice dialog opened by ChatHistoryActionHandler.onAttachmentClick for one
 * attachment message. The first choice resends it in the open chat. The second clears the chat's
 * media cache, then hands MediaFileDeleter the job of deleting the files and the message on the
 * shared executor.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.ContentType;
import unnamed.MediaCacheManager;
import unnamed.MessageSender;
import unnamed.StringUtils;

final class MediaActionCallback implements ChoiceListener
{
    final ChatHistoryActionHandler handler;
    /**
     * Used as the message's key in chatBo.getMessage and deleteMessage; the open chat's id comes
     * from ChatHistoryManager instead.
     */
    final long chatId;
    final ContentType contentType;

    MediaActionCallback(final ChatHistoryActionHandler handler, final long chatId, final ContentType contentType)
    {
        this.handler = handler;
        this.chatId = chatId;
        this.contentType = contentType;
    }

    @Override
    public final void onFirstChoice()
    {
        final String chatId = ChatHistoryManager.getChatId();

        // Resending needs an open chat; the progress indicator is shown before resend starts.
        if (StringUtils.isNotEmpty(chatId))
        {
            this.handler.activity.helper.showProgress();
            MessageSender.getInstance().resend(this.chatId, chatId, this.handler.activity.viewportController);
        }
    }

    @Override
    public final void onSecondChoice()
    {
        final String sourceType = ChatHistoryManager.getChatId();

        if (sourceType != null)
        {
            // The cache is removed only when a chat id exists, but the deleter is queued either
            // way.
            MediaCacheManager.getInstance().removeCache(sourceType);
        }
        final ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutor().execute(new MediaFileDeleter(this));
    }
}
