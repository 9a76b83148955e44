package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ProfileHelper;
import unnamed.Buddy;
import unnamed.BuddyDetailDto;
import unnamed.BuddyEntry;
import unnamed.ChatRoomSettings2;
import unnamed.ChatType;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.GroupDao;
import unnamed.GroupInfo;
import unnamed.MembershipQuery;

/**
 * Holds the one current ChatHistoryState. The getters wait up to five seconds for a running load
 * before reading.
 */
public class ChatHistoryManager {
    private static volatile ChatHistoryManager instance = null;
    private volatile ChatHistoryState state;

    private ChatHistoryManager() {
    }

    public static ChatHistoryManager getInstance() {
        if (instance == null) {
            synchronized (ChatHistoryManager.class) {
                if (instance == null) {
                    instance = new ChatHistoryManager();
                }
            }
        }
        return instance;
    }

    // Reuses the current state when it belongs to the same chat, otherwise creates a new one.
    public static final ChatHistoryState openState(ChatHistoryRequest request) {
        ChatHistoryState existingState = null;
        // The class lock covers only the match and the gate reset; loading runs outside it.
        synchronized (ChatHistoryManager.class) {
            ChatHistoryState currentState = getInstance().state;
            ChatHistoryRequest newRequest;
            if (currentState != null) {
                newRequest = currentState.getRequest();
            } else {
                newRequest = null;
            }
            // A state is reused only for the same non-null chat id and the same group value.
            if (newRequest != null && request != null
                    && newRequest.chatId != null
                    && newRequest.chatId.equals(request.chatId)
                    && newRequest.group == request.group) {
                // A fresh gate is set before reloading, so later readers wait for the new load.
                currentState.resetLoadLock();
                existingState = currentState;
            }
        }
        if (existingState == null) {
            existingState = ChatHistoryLoader.create(request);
            // A null request stores a null state here.
            getInstance().state = existingState;
        } else {
            ChatHistoryLoader.load(existingState);
        }
        return existingState;
    }

    public static final ChatHistoryState getState() {
        return getInstance().state;
    }

    public static final void clearState() {
        getInstance().state = null;
    }

    /**
     * Returns null when no state is open.
     */
    public static final String getChatId() {
        ChatHistoryState state = getInstance().state;
        String roomId;
        if (state != null) {
            state.awaitLoad();
            roomId = state.getRoomId();
        } else {
            roomId = null;
        }
        return roomId;
    }

    public static final ChatRoomSettings2 getRoom() {
        ChatHistoryState state = getInstance().state;
        if (state != null) {
            state.awaitLoad();
            return state.getRoom();
        }
        return null;
    }

    public static final Buddy getPartner() {
        ChatHistoryState state = getInstance().state;
        if (state != null) {
            state.awaitLoad();
            return state.getPartner();
        }
        return null;
    }

    public static final ChatType getChatType() {
        ChatHistoryState state = getInstance().state;
        if (state != null) {
            state.awaitLoad();
            return state.getChatType();
        }
        return null;
    }

    public static final BuddyEntry getGroup() {
        ChatHistoryState state = getInstance().state;
        if (state != null) {
            state.awaitLoad();
            return state.group;
        }
        return null;
    }

    public static final boolean isCurrentChat(String chatId) {
        if (chatId != null) {
            String ctx = getChatId();
            return ctx != null && ctx.equals(chatId);
        }
        return false;
    }

    /**
     * Does not wait for a running load, so it reads the room as loaded so far.
     */
    public static final boolean isSecret() {
        ChatHistoryState state = getInstance().state;
        return state != null && state.isEncrypted();
    }

    /**
     * The profile of the open chat as its header shows it; null when no state is open.
     */
    public static final Buddy getChatInfo() {
        ChatHistoryState state = getInstance().state;
        if (state != null) {
            state.awaitLoad();
            return state.partner;
        }
        return null;
    }

    /** True when the open chat is a one-to-one chat whose partner is blocked. */
    public static final boolean isChatBlocked() {
        Buddy partner = getPartner();
        return getChatType() == ChatType.SINGLE && partner != null && partner.isBlocked();
    }

    /**
     * An open chat that is stored on the device shows a notice while it has no messages; a chat
     * that is gone from the device does not.
     */
    public static final boolean isEmptyViewEnabled() {
        ChatHistoryState state = getInstance().state;
        return state != null && !state.isClosed();
    }

    /**
     * The chat partner's account detail (rich menu, accepted content, calls) as loaded with the
     * open chat; null for group chats, non-buddy partners and when no state is open.
     */
    public static final BuddyDetailDto getRoomInfo() {
        ChatHistoryState state = getInstance().state;
        if (state != null) {
            state.awaitLoad();
            return state.latestMessage;
        }
        return null;
    }

    /**
     * The open group chat's stored group, with whether the account is an accepted member; null
     * when the open chat is no group or the group is not stored.
     */
    public static final GroupInfo getGroupInfo() {
        if (getChatType() != ChatType.GROUP) {
            return null;
        }
        String chatId = getChatId();
        if (chatId == null) {
            return null;
        }
        GroupInfo group = GroupDao.findGroup(chatId);
        if (group != null) {
            group.setAccepted(MembershipQuery.isAcceptedMember(DatabaseManager.getReadable(DbType.MAIN),
                    chatId, ProfileHelper.getMyMid()));
        }
        return group;
    }

    /** True once the open chat's room has been loaded. */
    public static final boolean isRoomReady() {
        ChatHistoryState state = getInstance().state;
        return state != null && state.getRoom() != null;
    }

    public final ChatHistoryState getStateHolder() {
        return state;
    }
}
