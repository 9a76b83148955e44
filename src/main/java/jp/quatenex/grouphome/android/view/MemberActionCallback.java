package jp.quatenex.grouphome.android.view;

import unnamed.Buddy;

/**
 * What the member list can do with a member: accept or turn down a pending member, block a
 * member, or report the member from a chat.
 */
public interface MemberActionCallback {
    void approveMember(Buddy buddy);

    void rejectMember(Buddy buddy);

    void blockMember(Buddy buddy);

    void openChatHistory(Buddy buddy);
}
