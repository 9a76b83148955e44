/*
 * Creates a group and stores it locally, either from the response to its own create call or from a
 * received CREATE_GROUP operation. Both paths end in saveGroup. For a new group it inserts a row
 * with the current user as a member. For a known group it updates the existing row. In both cases
 * it then passes the group to PostSyncHelper.ensureAccepted. A flag makes a request instance save
 * only once, so only the first of the two paths to reach saveGroup writes.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class represents a operation of create group.
 */
public final class CreateGroupRequest extends RequestReceiveOperation {

    /**
     * Set by the first saveGroup call on a request instance; getAndSet makes the check and the set
     * one atomic step across threads.
     */
    private final AtomicBoolean sentFlag = new AtomicBoolean(false);

    private String groupName;

    private String[] members;

    String groupMid;

    /**
     * Constructs CreateGroupOperation.
     */
    public CreateGroupRequest() {
        super(OperationType.CREATE_GROUP, false);
    }

    /**
     * Constructs CreateGroupOperation.
     *
     * @param groupName the name of group
     * @param members the list of the mid of members
     * @param tag identification of this operation
     */
    public CreateGroupRequest(final String groupName, final String[] members,
            final ResultCallback4 tag) {
        super(OperationType.CREATE_GROUP, tag);
        this.groupName = groupName;
        this.members = members;
    }

    /**
     * Returns the mid of group.
     */
    public final String getGroupMid() {
        return groupMid;
    }

    @Override
    protected final void execute2(final int tag) {
        final AccountManager accMgr = AccountManager.getInstance();
        // Requires members from the tag constructor; Arrays.asList on a null array throws
        // NullPointerException.
        final List<String> memberList = Arrays.asList(members);
        accMgr.createGroup(getReqSeq(), groupName, memberList,
                new CreateGroupCallback(this));
    }

    @Override
    protected final boolean receive(final Operation operation)
            throws ServiceException {

        // The group id comes from param1. INVALID_MID and NOT_A_MEMBER are tolerated and return
        // true without saving; a null code or any other code is rethrown.
        groupMid = operation.param1;
        try {
            final Group group = AccountManager.getInstance().getGroup(groupMid);
            if (group != null) {
                saveGroup(group);
            }
        }
        catch (final ServiceException e) {
            final ErrorCode errorCode = e.code;
            if (errorCode == null) {
                throw e;
            }

            switch (errorCode) {
                case INVALID_MID:
                case NOT_A_MEMBER:
                    break;

                default:
                    throw e;
            }
        }

        return true;
    }

    final void saveGroup(final Group group) {
        // A received operation always saves. On a request instance, a response followed by a
        // notification means the first call flips the flag from false to true and writes, and the
        // second sees true and returns.
        if (isRequestInstance() && sentFlag.getAndSet(true)) {
            return;
        }

        final GroupInfo oldGroup = GroupDao.findGroup(group.id);
        // A new row takes its fields from the server group, with NORMAL status and kind;
        // invitation ticket and favourite time are copied only when preferences are present.
        if (oldGroup == null) {
            final GroupInfo info = new GroupInfo();
            info.setCreatedTime(group.createdTime);
            info.setVisible(true);
            info.setId(group.id);
            info.setName(group.name);
            info.setPictureStatus(group.pictureStatus);
            info.setStatus(GroupStatus.NORMAL);
            info.setKind(ListType.NORMAL);
            info.setUpdatedTime(System.currentTimeMillis());
            info.setPreventJoinByTicket(group.restricted);
            if (group.preference != null) {
                info.setInvitationTicket(group.preference.invitationTicket);
                info.setFavoriteTimestamp(group.preference.favoriteTimestamp);
            }

            GroupDao.insertGroup(info);

            // Requires a stored profile: the current user is added as a member with the true flag,
            // dated with the group's creation time.
            final String myMid = ProfileStore.getProfile().getMid();
            GroupDao.upsertMember(group.id, myMid, true, group.createdTime);
        }
        else {
            // An existing row is updated in place rather than reinserted, and no member row is
            // written for the current user on this path.
            GroupDao.updateGroup(group.id, true, group.name, true, group.pictureStatus, true,
                    GroupStatus.NORMAL, true, Boolean.valueOf(true), false,
                    null, false, null, true, Boolean.valueOf(group.restricted));
        }

        PostSyncHelper.ensureAccepted(group.id, true);
    }
}
