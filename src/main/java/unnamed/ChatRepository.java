package unnamed;

import android.os.Handler;
import android.os.Looper;

import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * Loads a chat partner off the UI thread: the stored friend, or else what the server knows of the
 * user. The callback hears on the main thread: the stored friend (onLoaded), the id of a user who
 * exists but is no stored friend (onSuccess), no such user (onLoaded with null), or the error.
 */
public final class ChatRepository {

    private static final ChatRepository instance = new ChatRepository();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ChatRepository() {
    }

    public static ChatRepository getInstance() {
        return instance;
    }

    /** The stored chat partner with the id, read on the caller's thread; null when not stored. */
    public static Buddy getChat(String chatId) {
        return ContactDao.getContactById(DatabaseManager.getReadable(DbType.MAIN), chatId);
    }

    public final void loadChat(final String mid, final ChatLoadCallback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Runnable result;
                try {
                    final Buddy buddy = ChatCache.getInstance().loadChat(mid);
                    final Contact2 contact = buddy != null ? null : AccountManager.getInstance().getContact(mid);
                    result = new Runnable() {
                        @Override
                        public void run() {
                            if (buddy != null || contact == null) {
                                callback.onLoaded(buddy);
                            } else {
                                callback.onSuccess(contact.mid);
                            }
                        }
                    };
                } catch (final Exception e) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    };
                }
                handler.post(result);
            }
        });
    }
}
