package unnamed;

import java.util.List;

import org.apache.thrift.TException;

import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * The talk service as ConnectionManager hands it out: every call of TalkServiceProxy, plus the
 * forms its callers here use. A blocking call reports a server error as ServiceException and a
 * transport failure as ConnectionException; a callback form runs the same call on the shared
 * executor and answers through the callback the caller gave.
 */
public class Connection extends TalkServiceProxy {

    /** One request and its reply on a borrowed client. */
    private interface Call {
        Object run(AccountServiceClient svc) throws ServiceException, TException;
    }

    Connection(ConnectionType type) {
        super(type);
    }

    public final void releaseService(int seq) {
        releaseId(seq);
    }

    public final void handleConnectionException(ConnectionException e) {
        onSystemException(new TException(e.getCause() != null ? e.getCause() : e));
    }

    private Object call(Call request) throws ServiceException, ConnectionException {
        int seq = ServiceClientPool.getInstance().nextId();
        try {
            return request.run((AccountServiceClient) acquireStub(seq));
        } catch (ServiceException e) {
            handleServiceException(e);
            throw e;
        } catch (TException e) {
            onSystemException(e);
            throw new ConnectionException(e);
        } finally {
            releaseId(seq);
        }
    }

    /** For callers that declare nothing: the checked errors escape undeclared. */
    private Object callUnchecked(Call request) {
        try {
            return call(request);
        } catch (Exception e) {
            throw Connection.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callAsync(final Call request, final ResultCallback5 callback) {
        ThreadPoolManager.getSharedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    result = call(request);
                } catch (Exception e) {
                    if (callback != null)
                        callback.onError(e);
                    return;
                }
                if (callback != null)
                    callback.onSuccess(result);
            }
        });
    }

    private void callResult(Call request, final ResultCallback callback) {
        callAsync(request, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
                callback.onResult(result);
            }

            @Override
            public void onError(Throwable error) {
                callback.onError(error);
            }
        });
    }

    public final Contact2 findByUserId(final String userId) throws ServiceException, ConnectionException {
        return (Contact2) call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_getContactByUserid(userId);
                return svc.recv_getContactByUserid();
            }
        });
    }

    /** True when an account has taken the user id already (IdCheckTask offers the id to submit on false). */
    public final boolean checkUserId(String userId) throws ServiceException, ConnectionException {
        try {
            return findByUserId(userId) != null;
        } catch (ServiceException e) {
            if (e.code == ErrorCode.NOT_FOUND) {
                return false;
            }
            throw e;
        }
    }

    private static Call contactCall(final String mid) {
        return new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_getContact(mid);
                return svc.recv_getContact();
            }
        };
    }

    public final Contact2 getContact(String mid) throws ServiceException, ConnectionException {
        return (Contact2) call(contactCall(mid));
    }

    public final void fetchContact(String mid, ResultCallback5 callback) {
        callAsync(contactCall(mid), callback);
    }

    public final List fetchContacts(final List mids) {
        return (List) callUnchecked(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_getContacts(mids);
                return svc.recv_getContacts();
            }
        });
    }

    /** The result is the Settings2 of the attributes in the bit set. */
    private static Call settingsCall(final int attributes) {
        return new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_getSettingsAttributes(attributes);
                return svc.recv_getSettingsAttributes();
            }
        };
    }

    public final Settings2 fetchSettings(int attributes) throws ServiceException, ConnectionException {
        return (Settings2) call(settingsCall(attributes));
    }

    public final void updateSettings(int attributes, ResultCallback5 callback) {
        callAsync(settingsCall(attributes), callback);
    }

    public final Settings2 fetchAllSettings() {
        return (Settings2) callUnchecked(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_getProfileSettings();
                return svc.recv_getProfileSettings();
            }
        });
    }

    /** enabled false mutes the group's or room's notifications. */
    public final void updateNotificationSetting(final int seq, final ContactType3 type, final String target,
            final boolean enabled, ResultCallback5 callback) {
        callAsync(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                ChatType chatType = type == ContactType3.GROUP ? ChatType.GROUP
                        : type == ContactType3.ROOM ? ChatType.ROOM : ChatType.SINGLE;
                svc.send_setNotificationsEnabled(seq, chatType, target, enabled);
                svc.recv_setNotificationsEnabled();
                return null;
            }
        }, callback);
    }

    /** Tells the server the device's details as of the revision. */
    public final void updateDeviceInfo(final long revision, final DeviceInfo deviceInfo, ResultCallback5 callback) {
        callAsync(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_notifyUpdated(revision, deviceInfo);
                svc.recv_notifyUpdated();
                return null;
            }
        }, callback);
    }

    /** Removes the user and this device from the server; the result is the server's answer. */
    public final void logout(ResultCallback5 callback) {
        callAsync(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_unregisterUserAndDevice();
                return svc.recv_unregisterUserAndDevice();
            }
        }, callback);
    }

    /** The result is the SignatureResponse with the provider's key. */
    public final void getKeyInfo(final IdentityProvider provider, ResultCallback5 callback) {
        callAsync(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_getRSAKeyInfo(provider);
                return svc.recv_getRSAKeyInfo();
            }
        }, callback);
    }

    public final void leaveRoom(final int seq, final String roomId, ResultCallback callback) {
        callResult(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_leaveRoom(seq, roomId);
                svc.recv_leaveRoom();
                return null;
            }
        }, callback);
    }

    public final void leaveGroup(final int seq, final String groupId, ResultCallback callback) {
        callResult(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_leaveGroup(seq, groupId);
                svc.recv_leaveGroup();
                return null;
            }
        }, callback);
    }

    public final void inviteIntoRoom(final int seq, final String roomId, final List mids, ResultCallback callback) {
        callResult(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_inviteIntoRoom(seq, roomId, mids);
                svc.recv_inviteIntoRoom();
                return null;
            }
        }, callback);
    }

    public final void inviteIntoGroup(final int seq, final String groupId, final List mids, ResultCallback callback) {
        callResult(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_inviteIntoGroup(seq, groupId, mids);
                svc.recv_inviteIntoGroup();
                return null;
            }
        }, callback);
    }

    public final void kickout(final int seq, final String groupId, final List mids, ResultCallback callback) {
        callResult(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_kickoutFromGroup(seq, groupId, mids);
                svc.recv_kickoutFromGroup();
                return null;
            }
        }, callback);
    }

    /** Registers the push token of the given push service with the server. */
    public final void updatePushToken(final PushProvider provider, final String token)
            throws ServiceException, ConnectionException {
        call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_updatePushToken(provider.name(), token);
                svc.recv_updatePushToken();
                return null;
            }
        });
    }

    /** Asks the server for an echo push, which tells whether pushes reach the device. */
    public final void sendEchoPush(final String text) throws ServiceException, ConnectionException {
        call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_sendEchoPush(text);
                svc.recv_sendEchoPush();
                return null;
            }
        });
    }

    /** The server's revisions of the suggestion dictionaries: the main one and each word's. */
    public final SyncResponse fetchSyncResponse() throws ServiceException, ConnectionException {
        return (SyncResponse) call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_getDictionaryRevisions();
                return svc.recv_getDictionaryRevisions();
            }
        });
    }

    /** Sends the revisions the device holds; the answer says what each dictionary is to do. */
    public final RevisionResponse postSyncResponse(final SyncResponse revisions) throws ServiceException, ConnectionException {
        return (RevisionResponse) call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_syncDictionaryRevisions(revisions);
                return svc.recv_syncDictionaryRevisions();
            }
        });
    }

    /** The name and phone number the contact is registered with. */
    public final ContactLookupResult lookupContact(final String mid) throws ServiceException, ConnectionException {
        return (ContactLookupResult) call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_lookupContact(mid);
                return svc.recv_lookupContact();
            }
        });
    }

    /** Deletes one of the account's own messages of its home box ("myhome", as MyHomeFeedLoader reads it). */
    public final void deleteMessage(final String messageId) throws ServiceException, ConnectionException {
        call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_destroyMessage(0, "myhome", messageId);
                svc.recv_destroyMessage();
                return null;
            }
        });
    }

    /** Drops the identity registered for the account, a released Naver id or an email address. */
    public final void clearIdentityCredential() throws ServiceException, ConnectionException {
        call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_clearIdentityCredential();
                svc.recv_clearIdentityCredential();
                return null;
            }
        });
    }

    /** Registers an identifier (an email address) of the provider for the account. */
    public final void registerIdentity(final IdentityProvider provider, final String identifier, final String country)
            throws ServiceException, ConnectionException {
        call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_registerIdentity(provider, identifier, country);
                svc.recv_registerIdentity();
                return null;
            }
        });
    }

    /** The invitation ticket of the group. */
    public final String getGroupTicket(final String groupId) throws ServiceException, ConnectionException {
        return (String) call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_getGroupTicket(groupId);
                return svc.recv_getGroupTicket();
            }
        });
    }

    /** Confirms the login of another device with the verifier its QR code carried. */
    public final void verifyLogin(final String verifier, final String pinCode) throws ServiceException, ConnectionException {
        call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_verifyLogin(verifier, pinCode);
                svc.recv_verifyLogin();
                return null;
            }
        });
    }

    /** The devices linked to the account. */
    public final List getDevices() throws ServiceException, ConnectionException {
        return (List) call(new Call() {
            @Override
            public Object run(AccountServiceClient svc) throws ServiceException, TException {
                svc.send_getDevices();
                return svc.recv_getDevices();
            }
        });
    }
}
