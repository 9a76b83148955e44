package unnamed;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

/**
 * Reads the reply for one earlier send call. method selects which receive method parses it.
 */
public final class ThriftCallTask extends AbstractServiceTask {
    final RequestType method;
    final AccountServiceClient protocol;

    public ThriftCallTask(RequestType method, TalkServiceProxy parent, int requestId, ResultCallback4 callback, AccountServiceClient protocol) {
        super(parent, requestId, callback);
        this.method = method;
        this.protocol = protocol;
    }

    /**
     * Returns the parsed result, or null for receives that produce no value and for method values
     * without a case.
     */
    @Override
    protected final Object compute() throws ServiceException, TException {
        // Stays null for void receives, so callback.onSuccess gets null for them.
        Object obj = null;

        // A null method throws NullPointerException here, before any receive is made.
        switch (method) {
            // Returns at once, with the same value a break would give.
            case recv_getProfile:
                obj = protocol.recvGetProfile();
                return obj;
            case recv_getSettings:
                obj = protocol.recvGetSettings();
                break;
            case recv_getSettingsAttributes:
                obj = protocol.recvGetSettingsAttributes();
                break;
            case recv_registerUserid:
                obj = protocol.recvRegisterUserid();
                break;
            // Void receives are still called: a ServiceException or TException they throw
            // goes to handleError instead of onSuccess.
            case recv_updateContactSetting:
                protocol.receiveUpdateContactSetting();
                break;
            case recv_updateProfileAttribute:
                protocol.recvUpdateProfileAttribute();
                break;
            case recv_verifyAccountMigrationPincode:
                protocol.recvVerifyAccountMigrationPincode();
                break;
            case recv_verifyAccountMigration:
                protocol.recvVerifyAccountMigration();
                break;
            case recv_updateSettingsAttribute:
                protocol.recvUpdateSettingsAttribute();
                break;
            case recv_updateAccountMigrationPincode:
                protocol.recvUpdateAccountMigrationPincode();
                break;
            case recv_syncContacts:
                obj = protocol.recvSyncContacts();
                break;
            case recv_findAndAddContactsByMid:
                obj = protocol.recvFindAndAddContactsByMid();
                break;
            case recv_findAndAddContactsByUserid:
                obj = protocol.recvFindAndAddContactsByUserid();
                break;
            case recv_findSnsIdUserStatus:
                obj = protocol.recvFindSnsIdUserStatus();
                break;
            case recv_syncContactBySnsIds:
                obj = protocol.receiveSyncContactBySnsIds();
                break;
            case recv_getContacts:
                obj = protocol.recvGetContacts();
                break;
            case recv_getContact:
                obj = protocol.recvGetContact();
                break;
            case recv_blockContact:
                protocol.receiveBlockContact();
                break;
            case recv_unblockContact:
                protocol.receiveUnblockContact();
                break;
            case recv_blockRecommendation:
                protocol.receiveBlockRecommendation();
                break;
            case recv_unblockRecommendation:
                protocol.receiveUnblockRecommendation();
                break;
            case recv_getAllContactIds:
                obj = protocol.recvGetAllContactIds();
                break;
            case recv_getBlockedContactIds:
                obj = protocol.receiveGetBlockedContactIds();
                break;
            case recv_getBlockedRecommendationIds:
                obj = protocol.getBlockedRecommendationIds();
                break;
            case recv_getAnalyticsInfo:
                obj = protocol.receiveGetAnalyticsInfo();
                break;
            case recv_removeAllMessages:
                protocol.receiveRemoveAllMessages();
                break;
            case recv_sendMessage:
                obj = protocol.receiveSendMessageResult();
                break;
            case recv_sendMessageToMyHome:
                obj = protocol.receiveSendMessageToMyHomeResult();
                break;
            case recv_sendMessageForLineCompactProtocol:
                // This reply is read value by value from the raw protocol instead of through a
                // dedicated receive method.
                org.apache.thrift.protocol.TProtocol iprot = protocol.receiveRawProtocol();
                // When l() is true, one o() value is consumed and skipped, then two p() values
                // become the message ID and creation time.
                if (iprot.readBool()) {
                    iprot.readI32();
                    long messageId = iprot.readI64();
                    long created = iprot.readI64();
                    Message3 msg = new Message3();
                    // The numeric ID is stored as text; for example, 12345 becomes "12345".
                    msg.id = String.valueOf(messageId);
                    msg.setCreatedTime(created);
                    obj = msg;
                    break;
                }
                // Otherwise o() is taken as an error code value. A known code raises
                // ServiceException so the shared handlers see it.
                ErrorCode code = ErrorCode.findByValue(iprot.readI32());
                if (code != null) {
                    throw new ServiceException(code, "sendMessage(compact protocol) failed.", null);
                }
                // An unknown code value ends in TApplicationException with type 5.
                throw new TApplicationException(5, "sendMessage(compact protocol) failed.");
            case recv_sendContentReceipt:
                protocol.receiveContentReceiptResult();
                break;
            case recv_sendChatChecked:
                protocol.receiveChatCheckedResult();
                break;
            case recv_sendChatRemoved:
                protocol.receiveChatRemovedResult();
                break;
            case recv_destroyMessage:
                protocol.receiveDestroyMessage();
                break;
            case recv_createAccountMigrationPincodeSession:
                obj = protocol.recvCreateAccountMigrationPincodeSession();
                break;
            case recv_verifyIdentityCredentialWithResult:
                obj = protocol.recvVerifyIdentityCredentialWithResult();
                break;
            case recv_updateGroup:
                protocol.recvUpdateGroup();
                break;
            case recv_createGroup:
                obj = protocol.recvCreateGroup();
                break;
            case recv_inviteIntoGroup:
                protocol.recvInviteIntoGroup();
                break;
            case recv_getGroup:
                obj = protocol.recvGetGroup();
                break;
            case recv_getGroupWithoutMembers:
                obj = protocol.recvGetGroupWithoutMembers();
                break;
            case recv_getGroupIdsInvited:
                obj = protocol.recvGetGroupIdsInvited();
                break;
            case recv_getGroupIdsJoined:
                obj = protocol.recvGetGroupIdsJoined();
                break;
            case recv_acceptGroupInvitation:
                protocol.receiveAcceptGroupInvitationResult();
                break;
            case recv_cancelGroupInvitation:
                protocol.recvCancelGroupInvitation();
                break;
            case recv_kickoutFromGroup:
                protocol.recvKickoutFromGroup();
                break;
            case recv_leaveGroup:
                protocol.recvLeaveGroup();
                break;
            case recv_rejectGroupInvitation:
                protocol.receiveRejectGroupInvitationResult();
                break;
            case recv_createRoom:
                obj = protocol.receiveCreateRoom();
                break;
            case recv_inviteIntoRoom:
                protocol.receiveInviteIntoRoom();
                break;
            case recv_leaveRoom:
                protocol.receiveLeaveRoom();
                break;
            case recv_noop:
                protocol.recvNoop();
                break;
            case recv_registerWithSnsId:
                obj = protocol.recvRegisterWithSnsId();
                break;
            case recv_addSnsId:
                obj = protocol.recvAddSnsId();
                break;
            case recv_removeSnsId:
                protocol.recvRemoveSnsId();
                break;
            case recv_unregisterUserAndDevice:
                obj = protocol.recvUnregisterUserAndDevice();
                break;
            case recv_confirmEmail:
                protocol.recvConfirmEmail();
                break;
            case recv_reportSpammer:
                protocol.recvReportSpammer();
                break;
            case recv_requestEmailConfirmation:
                obj = protocol.recvRequestEmailConfirmation();
                break;
            case recv_resendEmailConfirmation:
                obj = protocol.recvResendEmailConfirmation();
                break;
            case recv_getRSAKeyInfo:
                obj = protocol.recvGetRsaKeyInfo();
                break;
            case recv_acquireEncryptedAccessToken:
                obj = protocol.recvAcquireEncryptedAccessToken();
                break;
            case recv_notifyUpdated:
                protocol.recvNotifyUpdated();
                break;
            case recv_notifyRegistrationComplete:
                protocol.recvNotifyRegistrationComplete();
                break;
            case recv_inviteFriendsBySms:
                protocol.recvInviteFriendsBySms();
                break;
            case recv_setNotificationsEnabled:
                protocol.recvSetNotificationsEnabled();
                break;
            case recv_getRecommendationIds:
                obj = protocol.receiveGetRecommendationIds();
                break;
            case recv_updatePublicKeychain:
                obj = protocol.receiveUpdatePublicKeychain();
                break;
            case recv_getPublicKeychain:
                obj = protocol.receiveGetPublicKeychain();
                break;
            case recv_getCountryWithRequestIp:
                obj = protocol.receiveGetCountryWithRequestIp();
                break;
            case recv_getConfigurations:
                obj = protocol.receiveGetConfigurations();
                break;
            case recv_closeProximityMatch:
                protocol.readCloseProximityMatchResult();
                break;
            case recv_acceptProximityMatches:
                protocol.readAcceptProximityMatchesResult();
                break;
            case recv_openProximityMatch:
                obj = protocol.receiveOpenProximityMatch();
                break;
            case recv_updateGroupPreference:
                protocol.receiveUpdateGroupPreferenceAttributeResult();
                break;
            case recv_notifyInstalled:
                protocol.recvNotifyInstalled();
                break;
            case recv_notifySleep:
                protocol.recvNotifySleep();
                break;
            case recv_notifyUpdatePublicKeychain:
                protocol.receiveNotifyUpdatePublicKeychain();
                break;
            // Unlisted method values read nothing from the protocol and yield null.
            default:
                break;
        }

        return obj;
    }
}
