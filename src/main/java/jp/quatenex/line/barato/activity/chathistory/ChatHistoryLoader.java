/*
 * Fills a ChatHistoryState with what the chat screen needs to know about one chat request. create
 * wraps a request in a fresh state and loads it at once. ChatHistoryManager.openState instead
 * calls load directly, after resetLoadLock, to refresh a state it reuses for the same chat. load
 * resolves the room and the hidden flag, then, by chat type, the partner and its stored detail or
 * the member lists. It releases the state's lock in a finally block, so callers in awaitLoad stop
 * waiting even after an early return or an exception.
 */
package jp.quatenex.line.barato.activity.chathistory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.UserProfile;

import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.BuddyDetailDao;
import unnamed.ChatCache;
import unnamed.ChatMembershipCache;
import unnamed.ChatRoomSettings2;
import unnamed.ChatBo;
import unnamed.ChatType;
import unnamed.ConnectionManager;
import unnamed.HiddenContactCache;
import unnamed.MembershipInfo;
import unnamed.MembershipQuery;
import unnamed.RegistrationType;

public final class ChatHistoryLoader {
    private static final ChatBo roomLoader = new ChatBo();

    final ChatHistoryActivity activity;

    ChatHistoryLoader(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    protected static final ChatHistoryState create(ChatHistoryRequest request) {
        if (request == null) {
            return null;
        }
        ChatHistoryState holder = new ChatHistoryState(request);
        load(holder);
        return holder;
    }

    protected static final void load(ChatHistoryState holder) {
        // When the lock is not free, this call only waits, at most five seconds, on the current
        // latch and leaves the state as it is.
        if (!holder.isUnlocked()) {
            holder.awaitLoad();
            return;
        }
        try {
            ChatHistoryRequest request = holder.getRequest();
            ChatRoomSettings2 room;
            // A room already on the request is reused; otherwise it is loaded and stored back on
            // the request, so a later reload skips the query.
            if (request != null && request.chat != null) {
                room = request.chat;
            } else {
                room = ChatBo.loadRoom(request.chatId, request.group, true);
                request.chat = room;
            }
            holder.room = room;
            // optionalFlag is a one-shot override: it is cleared once read, so the next load of
            // this request asks HiddenContactCache instead.
            if (request != null && request.optionalFlag != null) {
                holder.fromCache = request.optionalFlag;
                request.optionalFlag = null;
            } else {
                holder.fromCache = HiddenContactCache.getInstance().contains(request.chatId);
            }
            // Returning here keeps the partner, members and detail from any earlier load of the
            // same state; the finally block still releases the lock.
            if (room == null) {
                return;
            }
            ChatType chatType = room.getChatType();
            if (chatType == null) {
                return;
            }
            switch (chatType) {
                case SINGLE:
                    String contactId = room.getTitle();
                    // When isSingleChatAvailable is true, the title carries a private suffix that
                    // is stripped before the contact lookup.
                    if (room.isSingleChatAvailable()) {
                        contactId = ChatSummary.removePrivateSuffix(room.getTitle());
                    }
                    Buddy partner = ChatCache.getInstance().getCachedChat(contactId);
                    holder.partner = partner;
                    if (partner != null && partner.isBuddy()) {
                        holder.latestMessage = BuddyDetailDao.getBuddyDetail(holder.partner.getProfileId());
                        // The server is asked for fresh partner info on each load until
                        // ChatStateCallback succeeds once and sets synced; until then the stored
                        // detail is used.
                        if (!holder.synced) {
                            String partnerId = holder.partner.getProfileId();
                            ConnectionManager.getBuddyConnection().requestBuddyInfo(partnerId, new ChatStateCallback(partnerId, holder));
                        }
                        break;
                    } else {
                        holder.latestMessage = null;
                        break;
                    }
                case ROOM:
                    Buddy roomPartner = ChatCache.getInstance().getCachedChat(room.getContactId());
                    holder.pendingPartner = roomPartner;
                    // The room's own contact goes to pendingPartner, not partner, and the room
                    // members are the cached contacts for the membership's ids.
                    holder.roomMembers = resolveMembers(ChatMembershipCache.getInstance().getOrFetch(request.chatId).getMemberIds());
                    break;
                case GROUP:
                    String groupId = request.chatId;
                    MembershipInfo membership = ChatMembershipCache.getInstance().getOrLoad(groupId);
                    // A group missing from the membership cache leaves group null and groupMembers
                    // an empty list, while members is still filled from MembershipQuery.
                    holder.group = membership != null ? membership.groupInfo : null;
                    holder.groupMembers = resolveMembers(membership != null ? membership.getMemberIds() : null);
                    holder.members = MembershipQuery.getAllMemberIds(groupId);
                    break;
            }
        } finally {
            holder.releaseLock();
        }
    }

    // The own account is not cached as a contact, so it is built from the profile.
    private static final List resolveMembers(List<String> memberIds) {
        // Ids keep their order, and ids absent from ChatCache are dropped. Null or empty input
        // yields an empty list, never null. The own entry uses the profile name as both family and
        // given name, and the current time as its created time.
        ArrayList members = new ArrayList();
        String myId = AccountManager.getMyProfile().getMid();
        if (memberIds != null && memberIds.size() > 0) {
            for (String memberId : memberIds) {
                if (myId.equals(memberId)) {
                    UserProfile profile = AccountManager.getMyProfile();
                    Buddy chat = new Buddy();
                    chat.setNickname((String) null);
                    chat.setBlocked(false);
                    chat.setProfileId(profile.getMid());
                    chat.setFamilyName(profile.getName());
                    chat.setGivenName(profile.getName());
                    chat.setStatusMessage(profile.getStatusMessage());
                    chat.setRingtone(profile.getRingtone());
                    chat.setPhotoUrl(profile.getPicturePath());
                    chat.setRegistrationType(RegistrationType.NOT_REGISTERED);
                    chat.setFlags(0);
                    chat.setRelationType(-1);
                    chat.setModifiedTime(0L);
                    chat.setCreatedTime(new Date().getTime());
                    chat.setSyncTime(0L);
                    chat.setContactHidden(false);
                    chat.setMemo((String) null);
                    members.add(chat);
                } else {
                    Buddy member = ChatCache.getInstance().getCachedChat(memberId);
                    if (member != null) {
                        members.add(member);
                    }
                }
            }
        }
        return members;
    }
}
