package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens that follow changes of the stored chats. A change or a clearing is told to each of
 * them, with the callback of the operation that caused it.
 */
public final class ChatEventRegistry {

    private static final ChatEventRegistry instance = new ChatEventRegistry();

    private final CopyOnWriteArrayList<ChatEventListener> listeners = new CopyOnWriteArrayList<ChatEventListener>();

    private ChatEventRegistry() {
    }

    public static ChatEventRegistry getInstance() {
        return instance;
    }

    public final void register(ChatEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public final void unregister(ChatEventListener listener) {
        listeners.remove(listener);
    }

    public final void notifyChanged(ResultCallback4 callback) {
        for (ChatEventListener listener : listeners) {
            listener.onChanged(callback);
        }
    }

    public final void notifyCleared(ResultCallback4 callback) {
        for (ChatEventListener listener : listeners) {
            listener.onCleared(callback);
        }
    }
}
