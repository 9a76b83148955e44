/*
 * Holds what one chat request loaded: the room, the partner or member lists, the partner's stored
 * detail and some flags. ChatHistoryLoader and ChatStateCallback write the package-private fields
 * directly. Readers in ChatHistoryManager call awaitLoad first so that they see a finished load.
 * Most answers derive from room: a null room makes the chat type null, the member list null and
 * isClosed true.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Buddy;
import unnamed.BuddyDetailDto;
import unnamed.BuddyEntry;
import unnamed.ChatRoomSettings2;
import unnamed.ChatType;
import unnamed.LatchHolder;

public final class ChatHistoryState {
    ChatRoomSettings2 room;
    boolean fromCache;
    Buddy partner;
    Buddy pendingPartner;
    BuddyDetailDto latestMessage;
    boolean synced;
    BuddyEntry group;
    List roomMembers;
    List groupMembers;
    List members;
    boolean refreshing;
    private final ChatHistoryRequest request;
    /**
     * Replaced by resetLoadLock before each reload; isUnlocked, releaseLock and awaitLoad all go
     * through whichever holder is current.
     */
    private LatchHolder loadLock = new LatchHolder();
    AtomicBoolean loading = new AtomicBoolean(false);
    /** Set while the screen shows the keyboard-less selection or split layout. */
    final AtomicBoolean paused = new AtomicBoolean(false);

    protected ChatHistoryState(ChatHistoryRequest request) {
        this.request = request;
    }

    protected final void resetLoadLock() {
        loadLock = new LatchHolder();
    }

    protected final boolean isUnlocked() {
        return !loadLock.ensureLatch();
    }

    protected final void releaseLock() {
        loadLock.openLatch();
    }

    // Waits up to five seconds for a running load; a timeout is ignored.
    protected final void awaitLoad() {
        try {
            LatchHolder gate = loadLock;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            CountDownLatch latch = gate.getLatch();
            // A null latch means there is nothing to wait for, and the method returns at once; an
            // interruption is swallowed just like the timeout.
            if (latch != null) {
                boolean completed = latch.await(5000L, timeUnit);
                if (!completed) {
                    throw new TimeoutException();
                }
            }
        } catch (Exception e) {
        }
    }

    public final ChatHistoryRequest getRequest() {
        return request;
    }

    public final ChatRoomSettings2 getRoom() {
        return room;
    }

    public final String getRoomId() {
        String roomId = room == null ? null : room.getTitle();
        // Falls back to the request's chatId while no room is loaded or the room has no title.
        return roomId == null ? request.chatId : roomId;
    }

    public final ChatType getChatType() {
        return room == null ? null : room.getChatType();
    }

    public final int getMemberCount() {
        List members = getMembers();
        // A one-to-one chat always counts 1, even with no partner, because getMembers then returns
        // a list holding null.
        return members == null || members.isEmpty() ? 0 : members.size();
    }

    public final boolean hasMember(String profileId) {
        if (profileId != null) {
            List members = getMembers();
            if (members != null && members.size() > 0) {
                Iterator it = members.iterator();
                while (it.hasNext()) {
                    Buddy m = (Buddy) it.next();
                    // Null entries and members without a profile id never match, so a single chat
                    // with no partner answers false.
                    if (m != null && m.getProfileId() != null && profileId.equals(m.getProfileId())) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public final List getMembers() {
        ChatType chatType = getChatType();
        if (chatType == null) {
            return null;
        }
        switch (chatType) {
            case ROOM:
                return roomMembers;
            case GROUP:
                return groupMembers;
            case SINGLE:
                // A new list is built on each call, so changes made to it do not reach the state.
                ArrayList singleMembers = new ArrayList();
                singleMembers.add(partner);
                return singleMembers;
            default:
                return null;
        }
    }

    public final boolean isCurrentChat(String chatId) {
        String roomId = getRoomId();
        return roomId != null && roomId.equals(chatId);
    }

    public final boolean isPartner(String profileId) {
        // Compares the given id with the partner's profile id; with no partner the answer is
        // false.
        return partner == null ? false : partner.getProfileId().equals(profileId);
    }

    public final Buddy getPartner() {
        return partner;
    }

    public final boolean hasPartner() {
        return isActive(partner);
    }

    public final Buddy getPendingPartner() {
        return pendingPartner;
    }

    public final boolean hasPendingPartner() {
        return isActive(pendingPartner);
    }

    public final boolean isEncrypted() {
        return room == null ? false : room.isSingleChatAvailable();
    }

    private static boolean isActive(Buddy buddy) {
        // Active means present but not normally registered; hasPartner and hasPendingPartner both
        // rely on this.
        boolean active = buddy != null && !buddy.isNormalRegistered();
        return active;
    }

    /** A chat that is no longer stored on the device; it shows but takes no input. */
    public final boolean isClosed() {
        return room == null;
    }

    /** A room whose other members all left gets a notice. */
    public final boolean shouldShowNoticeForRoom() {
        // A null list, as before a room load, gives no notice; only a loaded, empty list does.
        return roomMembers != null && roomMembers.isEmpty();
    }

    /** A one-to-one chat with someone who is not a registered friend gets a notice. */
    public final boolean shouldShowNoticeForSingle() {
        return hasPartner();
    }
}
