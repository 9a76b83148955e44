package unnamed;

import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.HandlerCallback;

/**
 * Makes a private chat with a user ready off the UI thread: the user's public key is looked up
 * (asking the server when it is not known here) and the private chat is stored. The callback gets
 * a ChatCreateResult, or no result when the user has no key for private chats, or the error.
 */
public final class ChatCreator {

    private static final ChatCreator instance = new ChatCreator();

    private ChatCreator() {
    }

    public static ChatCreator getInstance() {
        return instance;
    }

    public final void create(final String mid, final HandlerCallback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PublicKey key = KeyCache.getInstance().getKey(mid, true);
                    if (key == null) {
                        callback.dispatchResult(true, null, null);
                        return;
                    }
                    String chatId = ChatUtils.toPrivateChatId(mid);
                    ChatBo.loadRoom(chatId, false, true);
                    callback.dispatchResult(true, new ChatCreateResult(chatId, key), null);
                } catch (Exception e) {
                    callback.dispatchResult(false, null, e);
                }
            }
        });
    }
}
