package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners what changed in the chat store: a message was added, messages
 * were deleted, a chat was deleted. Until start() (the account is registered) events are only
 * queued; flushPending() delivers the queue once start-up work is done. reset() (logout) drops
 * listeners and queue and waits for the next start().
 */
public final class ChatEventNotifier {

    /** Hears chat store changes. Calls come on the thread that changed the store. */
    public interface Listener {
        void onMessageAdded(String summary, Long messageId, ChatEventType type, ContentType contentType,
                String sender, Date sentAt, boolean hasAttachment);

        /** Local message ids (Long) or server message ids (String). */
        void onMessagesDeleted(Object[] messageIds);

        void onChatDeleted(String chatId);
    }

    private static final ChatEventNotifier INSTANCE = new ChatEventNotifier();

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private final List<Runnable> pending = new ArrayList<Runnable>();
    private boolean started;

    private ChatEventNotifier() {
    }

    public static ChatEventNotifier getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** From now on events are delivered; the ones queued so far wait for flushPending(). */
    public synchronized void start() {
        started = true;
    }

    /** Delivers the events queued before start(). */
    public void flushPending() {
        List<Runnable> queued;
        synchronized (this) {
            if (!started) {
                return;
            }
            queued = new ArrayList<Runnable>(pending);
            pending.clear();
        }
        for (Runnable event : queued) {
            event.run();
        }
    }

    /** Forgets listeners and queued events and stops delivering until start(). */
    public synchronized void reset() {
        started = false;
        pending.clear();
        listeners.clear();
    }

    public void notifyMessageAdded(final String summary, final Long messageId, final ChatEventType type,
            final ContentType contentType, final String sender, final Date sentAt, final boolean hasAttachment) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onMessageAdded(summary, messageId, type, contentType, sender, sentAt, hasAttachment);
                }
            }
        });
    }

    public void notifyMessagesDeleted(final Long[] messageIds) {
        postDeleted(messageIds);
    }

    public void notifyMessagesDeleted(final String[] messageIds) {
        postDeleted(messageIds);
    }

    public void notifyChatDeleted(final String chatId) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onChatDeleted(chatId);
                }
            }
        });
    }

    private void postDeleted(final Object[] messageIds) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onMessagesDeleted(messageIds);
                }
            }
        });
    }

    private void post(Runnable event) {
        synchronized (this) {
            if (!started) {
                pending.add(event);
                return;
            }
        }
        event.run();
    }
}
