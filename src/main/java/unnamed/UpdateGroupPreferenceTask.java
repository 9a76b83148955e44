/*
 * Keeps a group's favorite flag and invitation ticket in step between the server and GroupDao. As
 * a request, execute2 sends only the fields marked as included to AccountManager, which reports
 * back to UpdateGroupPreferenceCallback, and fails at once if the group is not stored locally. As
 * a received operation, receive loads the group named by param1 and hands it to
 * applyGroupPreference, which writes the server values together with flags saying which of them
 * differ from the stored ones.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class UpdateGroupPreferenceTask extends RequestReceiveOperation
{
    String groupId;
    boolean invitationTicketIncluded;
    String invitationTicket;
    boolean favoriteIncluded;
    boolean favoriteValue;

    public UpdateGroupPreferenceTask()
    {
        super(OperationType.UPDATE_GROUPPREFERENCE, false);
    }

    /**
     * invitationTicketIncluded is set to false here, so this constructor always sends the favorite
     * value and never the ticket, even though s1 is stored.
     */
    public UpdateGroupPreferenceTask(String s, String s1, boolean flag, ResultCallback4 operationcallback)
    {
        super(OperationType.UPDATE_GROUPPREFERENCE, operationcallback);
        groupId = s;
        invitationTicketIncluded = false;
        invitationTicket = s1;
        favoriteIncluded = true;
        favoriteValue = flag;
    }

    @Override
    protected final void execute2(int i)
    {
        if(GroupDao.findGroup(groupId) != null)
        {
            Map hashmap = new HashMap();
            if(favoriteIncluded)
                hashmap.put(GroupPreferenceKey.FAVORITE_TIMESTAMP, favoriteValue ? "true" : "false");
            if(invitationTicketIncluded)
                hashmap.put(GroupPreferenceKey.INVITATION_TICKET, invitationTicket);
            AccountManager.getInstance().updateGroupPreference(getReqSeq(), groupId, hashmap, new UpdateGroupPreferenceCallback(this));
        } else
        {
            onError(new IllegalArgumentException((new StringBuilder("groupDto is null. groupId=")).append(groupId).toString()));
        }
    }

    @Override
    protected final boolean receive(Operation operation)
        throws ServiceException
    {
        String groupid = operation.param1;
        Group group;
        try
        {
            group = AccountManager.getInstance().getGroup(groupid);
        }
        catch(ServiceException serviceexception)
        {
            ErrorCode errorcode = serviceexception.code;
            if(errorcode != null)
            {
                // INVALID_MID and NOT_A_MEMBER end the operation as handled, with nothing written
                // locally; other codes, and a null code, are rethrown.
                switch(errorcode)
                {
                case INVALID_MID:
                case NOT_A_MEMBER:
                    return true;
                default:
                    break;
                }
            }
            throw serviceexception;
        }
        groupId = groupid;
        return applyGroupPreference(group);
    }

    private boolean applyGroupPreference(Group group)
    {
        if(group != null && group.preference != null)
        {
            GroupInfo groupinfo = GroupDao.findGroup(groupId);
            if(groupinfo != null)
            {
                boolean flag;
                boolean flag1;
                // The ticket counts as changed when the local one is empty and the server's is
                // not, or when the local one is set and differs; for example, local "" and server
                // "x" give true, local "x" and server null give true, and both empty give false.
                if(StringUtils.isEmpty(groupinfo.getInvitationTicket()) && StringUtils.isNotEmpty(group.preference.invitationTicket) || StringUtils.isNotEmpty(groupinfo.getInvitationTicket()) && !groupinfo.getInvitationTicket().equals(group.preference.invitationTicket))
                    flag = true;
                else
                    flag = false;
                if(groupinfo.getFavoriteTimestamp() != group.preference.favoriteTimestamp)
                    flag1 = true;
                else
                    flag1 = false;
                // The server values are passed whatever the flags say; flag1 and flag mark which
                // of them differ from the stored ones.
                GroupDao.updatePreference(groupId, flag1, group.preference.favoriteTimestamp, flag, group.preference.invitationTicket);
            }
        }
        // Returns true even when the group, its preference or the local record is missing.
        return true;
    }
}
