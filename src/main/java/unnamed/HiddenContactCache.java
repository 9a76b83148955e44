package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Which chats have their notifications turned off, read from the chat table once and kept up to
 * date by the screens that change the setting.
 */
public final class HiddenContactCache {

    private static final HiddenContactCache instance = new HiddenContactCache();

    private final ConcurrentHashMap<String, Boolean> hidden = new ConcurrentHashMap<String, Boolean>();

    private HiddenContactCache() {
    }

    public static HiddenContactCache getInstance() {
        return instance;
    }

    /** Whether the chat's notifications are off. */
    public final boolean isHidden(String chatId) {
        if (chatId == null) {
            return false;
        }
        Boolean value = hidden.get(chatId);
        if (value == null) {
            value = Boolean.valueOf(NotificationSettings.getInstance().isMuted(chatId));
            hidden.put(chatId, value);
        }
        return value.booleanValue();
    }

    public final void setHidden(String chatId, boolean isHidden) {
        if (chatId != null) {
            hidden.put(chatId, Boolean.valueOf(isHidden));
        }
    }

    /** Whether the chat is one that notifies, with its sound. */
    public final boolean contains(String chatId) {
        return chatId != null && !isHidden(chatId);
    }
}
