package com.linecorp.linepay.activity.transfer.memberlist;

import java.util.ArrayList;
import java.util.List;

import unnamed.TransferMember;

/**
 * The members of the group request on screen, kept for the member list screen. The detail screen
 * fills it once and empties it when it closes.
 */
public final class TransferMemberCache {
    private static final TransferMemberCache INSTANCE = new TransferMemberCache();

    private final List<TransferMember> members = new ArrayList<TransferMember>();

    public static TransferMemberCache getInstance() {
        return INSTANCE;
    }

    /** memberCount, the request's total, is not kept: the list shows the members it has. */
    public synchronized void setMembers(List<TransferMember> members, int memberCount) {
        this.members.clear();
        this.members.addAll(members);
    }

    public synchronized List<TransferMember> getMembers() {
        return new ArrayList<TransferMember>(members);
    }

    public synchronized int size() {
        return members.size();
    }

    public synchronized void clear() {
        members.clear();
    }
}
