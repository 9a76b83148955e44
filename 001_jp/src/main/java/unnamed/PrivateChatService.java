package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.quatenex.line.barato.util.HandlerCallback;

/**
 * Starts a private (end-to-end) chat with a partner: the partner's public key is fetched in the
 * background and handed to the callback, null when the partner has none and the feature cannot
 * be used.
 */
public final class PrivateChatService {

    private static final PrivateChatService instance = new PrivateChatService();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private PrivateChatService() {
    }

    public static PrivateChatService getInstance() {
        return instance;
    }

    public void requestPrivateChat(final String partnerMid, final HandlerCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PublicKey key = KeyCache.getInstance().getKey(partnerMid, true);
                    callback.dispatchResult(true, key, null);
                } catch (Exception e) {
                    callback.dispatchResult(false, null, e);
                }
            }
        });
    }
}
