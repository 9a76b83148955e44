package unnamed;

/**
 * Told when the stored chats changed or were cleared; the callback reports the operation that
 * caused it.
 */
public interface ChatEventListener {
    void onChanged(ResultCallback4 callback);

    void onCleared(ResultCallback4 callback);
}
