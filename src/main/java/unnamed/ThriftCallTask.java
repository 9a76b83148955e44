/*
 * Reads the reply for whichever request this task stands for: compute dispatches on the
 * TalkRequestType to the receive method of the same name and hands its value to
 * AbstractServiceTask, which passes it to the callback or routes thrown errors to handleError.
 * Receives that return nothing leave the result null, so the callback sees onSuccess(null). One
 * case decodes its reply field by field from the raw TProtocol and turns an error code into a
 * ServiceException or TApplicationException itself.
 */
package unnamed;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;

public final class ThriftCallTask extends AbstractServiceTask {
    /**
     * Chooses the single receive that compute performs; it is fixed at construction.
     */
    final TalkRequestType method;
    /**
     * Source of every receive call in compute; only the method selected by the task's type is
     * used.
     */
    final AccountServiceClient protocol;

    public ThriftCallTask(TalkRequestType method, TalkServiceProxy parent, int requestId, ResultCallback5 callback, AccountServiceClient protocol) {
        super(parent, requestId, callback);
        this.method = method;
        this.protocol = protocol;
    }

    @Override
    protected final Object compute() throws ServiceException, TException {
        // Stays null for void receives and for the default case, and that null is what onSuccess
        // then delivers.
        Object obj = null;

        switch (method) {
            case recv_getProfile:
                obj = protocol.recv_getProfile();
                // Returning here gives the same result as breaking to the final return.
                return obj;
            // Values from the receives are passed on only as Object, so the callback must cast to
            // the type the matching receive returns.
            case recv_getSettings:
                obj = protocol.recv_getSettings();
                break;
            case recv_getSettingsAttributes:
                obj = protocol.recv_getSettingsAttributes();
                break;
            case recv_registerUserid:
                obj = protocol.recv_registerUserid();
                break;
            // Void receives are still called: a ServiceException or TException they throw
            // goes to handleError instead of onSuccess.
            case recv_updateContactSetting:
                protocol.recv_updateContactSetting();
                break;
            case recv_updateProfileAttribute:
                protocol.recv_updateProfileAttribute();
                break;
            // Migration pincode and migration verification reply with nothing; the pincode session
            // case further down does return a value.
            case recv_verifyAccountMigrationPincode:
                protocol.recv_verifyAccountMigrationPincode();
                break;
            case recv_verifyAccountMigration:
                protocol.recv_verifyAccountMigration();
                break;
            case recv_updateSettingsAttribute:
                protocol.recv_updateSettingsAttribute();
                break;
            case recv_updateAccountMigrationPincode:
                protocol.recv_updateAccountMigrationPincode();
                break;
            // A ServiceException from any receive, for example a server error on
            // recv_syncContacts, leaves obj unused and reaches
            // TalkServiceProxy.handleServiceException before callback.onError.
            case recv_syncContacts:
                obj = protocol.recv_syncContacts();
                break;
            case recv_findAndAddContactsByMid:
                obj = protocol.recv_findAndAddContactsByMid();
                break;
            case recv_findAndAddContactsByUserid:
                obj = protocol.recv_findAndAddContactsByUserid();
                break;
            case recv_findSnsIdUserStatus:
                obj = protocol.recv_findSnsIdUserStatus();
                break;
            case recv_syncContactBySnsIds:
                obj = protocol.recv_syncContactBySnsIds();
                break;
            case recv_getContacts:
                obj = protocol.recv_getContacts();
                break;
            case recv_getContact:
                obj = protocol.recv_getContact();
                break;
            // Block and unblock calls return nothing; success shows only as the receive finishing
            // without an exception.
            case recv_blockContact:
                protocol.recv_blockContact();
                break;
            case recv_unblockContact:
                protocol.recv_unblockContact();
                break;
            case recv_blockRecommendation:
                protocol.recv_blockRecommendation();
                break;
            case recv_unblockRecommendation:
                protocol.recv_unblockRecommendation();
                break;
            case recv_getAllContactIds:
                obj = protocol.recv_getAllContactIds();
                break;
            case recv_getBlockedContactIds:
                obj = protocol.recv_getBlockedContactIds();
                break;
            case recv_getBlockedRecommendationIds:
                obj = protocol.recv_getBlockedRecommendationIds();
                break;
            case recv_getAnalyticsInfo:
                obj = protocol.recv_getAnalyticsInfo();
                break;
            case recv_removeAllMessages:
                protocol.recv_removeAllMessages();
                break;
            // recv_sendMessage and recv_sendMessageToMyHome use the client's own decoding, unlike
            // the compact-protocol case below, which reads the raw protocol here.
            case recv_sendMessage:
                obj = protocol.recv_sendMessage();
                break;
            case recv_sendMessageToMyHome:
                obj = protocol.recv_sendMessageToMyHome();
                break;
            case recv_sendMessageForLineCompactProtocol:
                // The reads that follow must stay in this order on the same protocol object, since
                // each one consumes the next value; swapping the two readI64 calls would exchange
                // the ID and the time.
                org.apache.thrift.protocol.TProtocol iprot = protocol.receiveRawProtocol();
                // When readBool() is true, one readI32() value is consumed and skipped, then two readI64() values
                // become the message ID and creation time.
                if (iprot.readBool()) {
                    iprot.readI32();
                    long messageId = iprot.readI64();
                    long created = iprot.readI64();
                    Message3 msg = new Message3();
                    // The numeric ID is kept in decimal text form; for example 9876543210L becomes
                    // "9876543210".
                    msg.id = String.valueOf(messageId);
                    msg.setCreatedTime(created);
                    // Breaking here makes compute return the Message3 as the callback's result.
                    obj = msg;
                    break;
                }
                // Otherwise readI32() is taken as an error code value. A known code raises
                // ServiceException so the shared handlers see it.
                ErrorCode code = ErrorCode.findByValue(iprot.readI32());
                if (code != null) {
                    // handleError passes this to TalkServiceProxy.handleServiceException before
                    // callback.onError, just as it does with errors raised by the other receives.
                    throw new ServiceException(code, "sendMessage(compact protocol) failed.", null);
                }
                // An unknown code value ends in TApplicationException with type 5.
                throw new TApplicationException(5, "sendMessage(compact protocol) failed.");
            case recv_sendContentReceipt:
                protocol.recv_sendContentReceipt();
                break;
            case recv_sendChatChecked:
                protocol.recv_sendChatChecked();
                break;
            case recv_sendChatRemoved:
                protocol.recv_sendChatRemoved();
                break;
            case recv_destroyMessage:
                protocol.recv_destroyMessage();
                break;
            case recv_createAccountMigrationPincodeSession:
                obj = protocol.recv_createAccountMigrationPincodeSession();
                break;
            case recv_verifyIdentityCredentialWithResult:
                obj = protocol.recv_verifyIdentityCredentialWithResult();
                break;
            // Group and room calls follow the same split: create and read calls yield a value,
            // while update, invite, leave and other membership changes yield null.
            case recv_updateGroup:
                protocol.recv_updateGroup();
                break;
            case recv_createGroup:
                obj = protocol.recv_createGroup();
                break;
            case recv_inviteIntoGroup:
                protocol.recv_inviteIntoGroup();
                break;
            case recv_getGroup:
                obj = protocol.recv_getGroup();
                break;
            case recv_getGroupWithoutMembers:
                obj = protocol.recv_getGroupWithoutMembers();
                break;
            case recv_getGroupIdsInvited:
                obj = protocol.recv_getGroupIdsInvited();
                break;
            case recv_getGroupIdsJoined:
                obj = protocol.recv_getGroupIdsJoined();
                break;
            case recv_acceptGroupInvitation:
                protocol.recv_acceptGroupInvitation();
                break;
            case recv_cancelGroupInvitation:
                protocol.recv_cancelGroupInvitation();
                break;
            case recv_kickoutFromGroup:
                protocol.recv_kickoutFromGroup();
                break;
            case recv_leaveGroup:
                protocol.recv_leaveGroup();
                break;
            case recv_rejectGroupInvitation:
                protocol.recv_rejectGroupInvitation();
                break;
            case recv_createRoom:
                obj = protocol.recv_createRoom();
                break;
            case recv_inviteIntoRoom:
                protocol.recv_inviteIntoRoom();
                break;
            case recv_leaveRoom:
                protocol.recv_leaveRoom();
                break;
            // recv_noop returns nothing, so a successful noop also reaches the callback as null.
            case recv_noop:
                protocol.recv_noop();
                break;
            // Account and registration receives mix both kinds: registerWithSnsId, addSnsId and
            // unregisterUserAndDevice return values while removeSnsId and confirmEmail do not.
            case recv_registerWithSnsId:
                obj = protocol.recv_registerWithSnsId();
                break;
            case recv_addSnsId:
                obj = protocol.recv_addSnsId();
                break;
            case recv_removeSnsId:
                protocol.recv_removeSnsId();
                break;
            case recv_unregisterUserAndDevice:
                obj = protocol.recv_unregisterUserAndDevice();
                break;
            case recv_confirmEmail:
                protocol.recv_confirmEmail();
                break;
            case recv_reportSpammer:
                protocol.recv_reportSpammer();
                break;
            case recv_requestEmailConfirmation:
                obj = protocol.recv_requestEmailConfirmation();
                break;
            case recv_resendEmailConfirmation:
                obj = protocol.recv_resendEmailConfirmation();
                break;
            // The RSA key info and the encrypted token are passed to the callback as they come
            // from the client; nothing here inspects them.
            case recv_getRSAKeyInfo:
                obj = protocol.recv_getRSAKeyInfo();
                break;
            case recv_acquireEncryptedAccessToken:
                obj = protocol.recv_acquireEncryptedAccessToken();
                break;
            // Notification calls are void; only an exception from the receive changes the outcome.
            case recv_notifyUpdated:
                protocol.recv_notifyUpdated();
                break;
            case recv_notifyRegistrationComplete:
                protocol.recv_notifyRegistrationComplete();
                break;
            case recv_inviteFriendsBySms:
                protocol.recv_inviteFriendsBySms();
                break;
            case recv_setNotificationsEnabled:
                protocol.recv_setNotificationsEnabled();
                break;
            // Recommendation IDs, keychains, country and configurations come back as values.
            case recv_getRecommendationIds:
                obj = protocol.recv_getRecommendationIds();
                break;
            case recv_updatePublicKeychain:
                obj = protocol.recv_updatePublicKeychain();
                break;
            case recv_getPublicKeychain:
                obj = protocol.recv_getPublicKeychain();
                break;
            case recv_getCountryWithRequestIp:
                obj = protocol.recv_getCountryWithRequestIp();
                break;
            case recv_getConfigurations:
                obj = protocol.recv_getConfigurations();
                break;
            // For proximity matching, opening returns a value, while closing and accepting do not.
            case recv_closeProximityMatch:
                protocol.recv_closeProximityMatch();
                break;
            case recv_acceptProximityMatches:
                protocol.recv_acceptProximityMatches();
                break;
            case recv_openProximityMatch:
                obj = protocol.recv_openProximityMatch();
                break;
            case recv_updateGroupPreference:
                protocol.recv_updateGroupPreference();
                break;
            case recv_notifyInstalled:
                protocol.recv_notifyInstalled();
                break;
            case recv_notifySleep:
                protocol.recv_notifySleep();
                break;
            case recv_notifyUpdatePublicKeychain:
                protocol.recv_notifyUpdatePublicKeychain();
                break;
            // A type with no case reads nothing from the protocol and still completes as
            // onSuccess(null).
            default:
                break;
        }

        return obj;
    }
}
