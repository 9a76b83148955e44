/*
 * Handles a server report that sending a message failed. It finds the transfer session by the
 * numeric id in param1 and, when startFinish returns true, waits for the session to load and reads
 * the stored message by the session's timestamp. That message is marked FAILED when its creation
 * time equals param3. An error code of USER_NOT_STICKER_OWNER in param2 also removes the message's
 * sticker from the cache and shows a toast.
 */
package unnamed;

import java.util.Date;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.SendState;


public final class FailedSendMessageHandler extends ReceiveOperation {
    private ChatBo chatStore = new ChatBo();

    public FailedSendMessageHandler() {
        super(OperationType.FAILED_SEND_MESSAGE);
    }

    @Override
    protected final boolean receive(Operation message)
    {
        // param1 must be a decimal int, or parseInt throws here, before the try and its finally.
        TransferSession session = TransferRegistry.getInstance().getSession(Integer.parseInt(message.param1));
        if (session != null) {
            long msgTimestamp;
            ChatMessage chatMessage;
            try
            {
                // When startFinish returns false, this call only waits in awaitFinish and returns;
                // the finally block still calls finishAll on this and every other return path.
                boolean finished = session.startFinish();
                if (!finished) {
                    session.awaitFinish();
                    return true;
                }
                session.awaitLoad();

                msgTimestamp = session.getTimestamp();
                chatMessage = ChatBo.getMessage(Long.valueOf(msgTimestamp));

                if (chatMessage == null) {
                    return true;
                }

                try
                {
                    // A parse failure of param3 or param2 goes to the empty catch below, which
                    // skips the rest of this step without reaching the outer catch.
                    Date messageTime = chatMessage.getCreatedAt();
                    long notMessageTime = Long.parseLong(message.param3);
                    // Exact millisecond match, e.g. 5000 and 5000; the sticker check below runs
                    // whether or not the times match.
                    if ((messageTime != null) && (messageTime.getTime() == notMessageTime)) {
                        ChatBo.updateMessageStatus(Long.valueOf(msgTimestamp), null, SendState.FAILED, ChatBo.FAR_FUTURE_DATE, false);
                    }
                    int errorCode = Integer.parseInt(message.param2);
                    ErrorCode errorType = ErrorCode.findByValue(errorCode);
                    if (errorType == ErrorCode.USER_NOT_STICKER_OWNER) {
                        ChatHistoryParameters params = chatMessage.getMessage();
                        if (params != null)
                        {
                            StickerCache.remove(params.getStickerPackageId(), params.getStickerId());
                        }
                        ErrorReporter.showToast(2131166074);
                    }
                }
                catch (Exception e) {
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                session.finishAll();
            }
        }
        return true;
    }
}
