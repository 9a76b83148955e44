package unnamed;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TException;
import org.json.JSONException;

import jp.quatenex.line.barato.activity.channel.app2app.IdentityHelper;
import jp.quatenex.line.barato.model.UserProfile;

/**
 * The signed-in account. Its profile questions are answered from ProfileStore and
 * RegistrationStore; its requests go to the talk service through the TalkServiceProxy of one
 * ConnectionType, under the names the app uses. getInstance() speaks the NORMAL protocol,
 * forProtocol() any other.
 */
public final class AccountManager {

    private static final Map<ConnectionType, TalkServiceProxy> proxies =
            new EnumMap<ConnectionType, TalkServiceProxy>(ConnectionType.class);

    private static final Map<ConnectionType, AccountManager> managers =
            new EnumMap<ConnectionType, AccountManager>(ConnectionType.class);

    private final ConnectionType protocol;

    private AccountManager(final ConnectionType protocol) {
        this.protocol = protocol;
    }

    // ---- instances and service proxies

    public static synchronized AccountManager forProtocol(final ConnectionType protocol) {
        AccountManager manager = managers.get(protocol);
        if (manager == null) {
            manager = new AccountManager(protocol);
            managers.put(protocol, manager);
        }
        return manager;
    }

    public static AccountManager getInstance() {
        return forProtocol(ConnectionType.NORMAL);
    }

    public static AccountManager getSecondaryInstance() {
        return forProtocol(ConnectionType.SECURE);
    }

    public static AccountManager getSyncInstance() {
        return getInstance();
    }

    public static AccountManager getBackgroundInstance() {
        return getInstance();
    }

    public static AccountManager getTalkService() {
        return getInstance();
    }

    public static AccountManager getTalkClient() {
        return getInstance();
    }

    private static final Map<ConnectionType, ThriftTalkClient> ageCheckClients =
            new EnumMap<ConnectionType, ThriftTalkClient>(ConnectionType.class);

    /** The age-check service client of the type (AGECHECK, AGECHECK_REGISTRATION …). */
    public static synchronized ThriftTalkClient getTalkClient(final ConnectionType protocol) {
        ThriftTalkClient client = ageCheckClients.get(protocol);
        if (client == null) {
            client = new ThriftTalkClient(protocol);
            ageCheckClients.put(protocol, client);
        }
        return client;
    }

    public static AccountManager getClient() {
        return getInstance();
    }

    public static AccountManager getClient(final ConnectionType protocol) {
        return forProtocol(protocol);
    }

    public static AccountManager getMainClient() {
        return getInstance();
    }

    public static AccountManager getDefaultClient() {
        return getInstance();
    }

    /** The talk service proxy that speaks the protocol. */
    public static synchronized TalkServiceProxy getService(final ConnectionType protocol) {
        TalkServiceProxy proxy = proxies.get(protocol);
        if (proxy == null) {
            proxy = new TalkServiceProxy(protocol);
            proxies.put(protocol, proxy);
        }
        return proxy;
    }

    public static TalkServiceProxy getDefaultService() {
        return getService(ConnectionType.NORMAL);
    }

    public static UnifiedConnection getProductService() {
        return new UnifiedConnection(ConnectionType.NORMAL);
    }

    // ---- the clients of the other services, under the names their callers use

    /** The buddy (official account) lists. */
    public static DataClient getChatApi() {
        return ConnectionManager.getBuddyConnection();
    }

    /** One buddy's details and on-air state. */
    public static QueryStub getBuddyService() {
        return new QueryStub(ConnectionType.BUDDY);
    }

    /** The paid-call service: routes, balances, histories and vouchers. */
    public static EntryStub getServiceApi() {
        return new EntryStub(ConnectionType.CALL);
    }

    /** The shop service: coin balance, products, purchased packages and histories. */
    public static PaymentServiceProxy getPaymentApi() {
        return new PaymentServiceProxy(ConnectionType.SHOP);
    }

    /** Coin purchases; SECURE goes to the shop over TLS. */
    public static PaymentServiceProxy getChargeApi(final ConnectionType protocol) {
        return new PaymentServiceProxy(protocol == ConnectionType.SECURE ? ConnectionType.SHOP_SECURE : ConnectionType.SHOP);
    }

    /** Contacts and groups of the talk service. */
    public static AccountManager getContactService() {
        return getInstance();
    }

    /** The account-migration and security-center tokens. */
    public static SettingsClient getAuthService(final ConnectionType protocol) {
        return ConnectionManager.getAuthConnection(protocol);
    }

    /** The SNS accounts' profiles and friends. */
    public static StoreServiceProxy getSnsService() {
        return new StoreServiceProxy(ConnectionType.SNSADAPTOR);
    }

    /** Place search around a point. */
    public static MessageQueryService getLocationService() {
        return new MessageQueryService(ConnectionType.SPOT);
    }

    /** Nearby spots and spot search by name. */
    public static ServiceStub getSpotService() {
        return new ServiceStub(ConnectionType.SPOT);
    }

    private TalkServiceProxy proxy() {
        return getService(protocol);
    }

    // ---- the signed-in account, from the stored profile

    public static UserProfile getProfile() {
        return ProfileStore.getProfile();
    }

    public static UserProfile getMyProfile() {
        return getProfile();
    }

    public static UserProfile getCurrentUser() {
        return getProfile();
    }

    public static UserProfile getUserProfile() {
        return getProfile();
    }

    public static UserProfile getCurrentProfile() {
        return getProfile();
    }

    /** The server gave this device an auth key. */
    public static boolean isAuthenticated() {
        return ProfileStore.hasAuthKey();
    }

    public static boolean isBackgroundAllowed() {
        return isAuthenticated();
    }

    public static boolean hasAccount() {
        UserProfile profile = getProfile();
        return profile != null && StringUtils.isNotEmpty(profile.getMid());
    }

    public static boolean isActive() {
        return hasAccount() && isAuthenticated();
    }

    public static boolean isRegistrationCompleted() {
        return RegistrationStore.isRegistrationCompleted();
    }

    /** A login id and password were set for the account. */
    public static boolean isIdentityRegistered() {
        return StringUtils.isNotEmpty(IdentityHelper.resolveIdentifier(null));
    }

    public static boolean isRegion(final String countryCode) {
        return ProfileStore.isCountry(countryCode);
    }

    public static boolean isRegisteredCountry(final String countryCode) {
        return ProfileStore.isCountry(countryCode);
    }

    public static boolean isCountryAllowed(final String countryCode) {
        return ProfileStore.isCountry(countryCode);
    }

    public static boolean hasRegisteredCountry() {
        UserProfile profile = getProfile();
        return profile != null && StringUtils.isNotEmpty(profile.getRegionCode());
    }

    public static boolean isLocale(final Locale locale) {
        return ProfileStore.isRegion(locale);
    }

    public static boolean isChinaAccount() {
        return ProfileStore.isChinaRegion();
    }

    /** Accounts in China may not use the features that need other services. */
    public static boolean isRestricted() {
        return ProfileStore.isChinaRegion();
    }

    public static boolean isAlPaymentAvailable() {
        return ProfileStore.isJapanRegion();
    }

    public static String toProfileJson(final UserProfile profile) throws JSONException {
        return ProfileStore.toJson(profile);
    }

    public static Bundle toProfileBundle(final UserProfile profile) {
        return ProfileStore.toBundle(profile);
    }

    /** Loads the stored profile again and brings it up to date with the server when stale. */
    public static void reloadAccount() {
        ProfileStore.syncProfileIfNeeded();
    }

    public void refresh() {
        ProfileStore.syncProfileIfNeeded();
    }

    // ---- the signed-in account, instance view

    private static String mid() {
        UserProfile profile = getProfile();
        return profile == null ? null : profile.getMid();
    }

    public String getMid() {
        return mid();
    }

    public String getMyMid() {
        return mid();
    }

    public String getUserMid() {
        return mid();
    }

    public String getCurrentMid() {
        return mid();
    }

    public String getCurrentUserId() {
        return mid();
    }

    public String getAccountId() {
        return mid();
    }

    /** The account's mid, as its callers read it (their own member of a chat, the key of its backups). */
    public String getUserId() {
        return mid();
    }

    public String getProfileId() {
        return getUserId();
    }

    /** The identifier the server keeps for the account; ServiceException NOT_FOUND when it has none. */
    public String getIdentifier() throws ServiceException, TException {
        return getSettings(SettingFlag.IDENTITY_IDENTIFIER.getValue()).identityIdentifier;
    }

    public String getName() {
        UserProfile profile = getProfile();
        return profile == null ? null : profile.getName();
    }

    public String getDisplayName() {
        return getName();
    }

    public String getCountryCode() {
        UserProfile profile = getProfile();
        return profile == null ? null : profile.getRegionCode();
    }

    public String getProfileImageHash() {
        UserProfile profile = getProfile();
        return profile == null ? null : profile.getPictureStatus();
    }

    /** The auth key that requests carry. */
    public String getAccessKey() {
        UserProfile profile = getProfile();
        return profile == null ? null : profile.getAuthKey();
    }

    public String getAccessToken() {
        return getAccessKey();
    }

    public boolean isLoggedIn() {
        return isAuthenticated();
    }

    /** The account, or null while not signed in. */
    public UserProfile getCurrentAccount() {
        return isAuthenticated() ? getProfile() : null;
    }

    // ---- requests to the talk service

    public long getServerTime() throws ServiceException, TException {
        return proxy().getServerTime();
    }

    public ServiceStatus getStatus() throws ServiceException, TException {
        return proxy().getServiceStatus();
    }

    public String getToken(final AccessTokenRequest request) throws ServiceException, TException {
        return proxy().acquireAccessToken(request);
    }

    public String acquireToken(final AccessTokenRequest request) throws ServiceException, TException {
        return proxy().acquireAccessToken(request);
    }

    public void requestToken(final AccessTokenRequest request, final ResultCallback5 callback) {
        proxy().acquireEncryptedAccessToken(request, callback);
    }

    /** The plain access token (getAccessToken), fetched off the caller's thread and handed to the callback. */
    public void requestToken(final ResultCallback5 callback) {
        jp.quatenex.line.barato.util.BackgroundExecutor.execute(new Runnable() {
            public void run() {
                try {
                    callback.onSuccess(proxy().getAccessToken());
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        });
    }

    public Contact2 getContact(final String mid) throws ServiceException, TException {
        return proxy().getContactByMid(mid);
    }

    public Contact2 findContactByUserId(final String userId) throws ServiceException, TException {
        return proxy().getContactByUserid(userId);
    }

    /** True when no account has taken the user id yet. */
    public boolean isUserIdAvailable(final String userId) throws ServiceException, TException {
        return proxy().getContactByUserid(userId) == null;
    }

    public void registerUserid(final int reqSeq, final String userId, final ResultCallback5 callback) {
        proxy().registerUserid(reqSeq, userId, callback);
    }

    /** Stores the account's credential for the identity provider, encrypted with the provider's key. */
    public void setIdentityCredential(final IdentityProvider provider, final String keyId, final String credential) {
        proxy().registerRsaKey(provider, keyId, credential);
    }

    public void fetchContact(final String mid, final ResultCallback5 callback) {
        proxy().getContact(mid, callback);
    }

    /** The contacts of the mids, fetched on this thread. */
    public List getContacts(final List mids) {
        return proxy().getContactsByMids(mids);
    }

    public void getContacts(final List mids, final ResultCallback5 callback) {
        proxy().getContacts(mids, callback);
    }

    public void syncContacts(final int reqSeq, final List contacts, final ResultCallback5 callback) {
        proxy().syncContacts(reqSeq, contacts, callback);
    }

    public void updateSnsContacts(final int reqSeq, final List modifications, final ResultCallback5 callback) {
        proxy().syncContactBySnsIds(reqSeq, modifications, callback);
    }

    public void addContactByNickname(final int reqSeq, final String userId, final ResultCallback5 callback) {
        proxy().findAndAddContactsByUserid(reqSeq, userId, callback);
    }

    public void addContact(final int reqSeq, final String mid, final ContactRevision type, final ResultCallback5 callback) {
        proxy().findAndAddContactsByMid(reqSeq, mid, type, callback);
    }

    public void blockContact(final int reqSeq, final String mid, final ResultCallback5 callback) {
        proxy().blockContact(reqSeq, mid, callback);
    }

    public void unblockContact(final int reqSeq, final String mid, final ResultCallback5 callback) {
        proxy().unblockContact(reqSeq, mid, callback);
    }

    public void unblockRecommendedContact(final int reqSeq, final String mid, final ResultCallback5 callback) {
        proxy().unblockRecommendation(reqSeq, mid, callback);
    }

    public void updateContact(final int reqSeq, final String mid, final ContactSetting setting, final String value,
            final ResultCallback5 callback) {
        proxy().updateContactSetting(reqSeq, mid, setting, value, callback);
    }

    public Group getGroup(final String groupMid) {
        return proxy().getGroupById(groupMid);
    }

    public Group fetchGroup(final String groupMid) {
        return proxy().getGroupById(groupMid);
    }

    /** The group as the server has it now, with its members. */
    public Group syncGroup(final String groupMid) throws ServiceException, TException {
        return proxy().getGroupInfo(groupMid);
    }

    /** Joins the group through its invitation ticket; blocks until the server answers. */
    public void joinGroup(final int reqSeq, final String groupMid, final String ticketId) throws ServiceException, TException {
        proxy().acceptGroupInvitationByTicket(reqSeq, groupMid, ticketId);
    }

    public void acceptGroupInvitation(final int reqSeq, final String groupMid, final ResultCallback5 callback) {
        proxy().acceptGroupInvitation(reqSeq, groupMid, callback);
    }

    public void updateGroup(final int reqSeq, final Group group, final ResultCallback5 callback) {
        proxy().updateGroup(reqSeq, group, callback);
    }

    public void updateGroupPreference(final int reqSeq, final String groupMid, final Map preferences,
            final ResultCallback5 callback) {
        proxy().updateGroupPreference(reqSeq, groupMid, preferences, callback);
    }

    /**
     * The route of a call to the user; a transport failure on the way can also come as
     * AsyncFailure.
     */
    public List getAccountInfo(final String mid) throws ServiceException, AsyncFailure, TException {
        return proxy().getAccountInfo(mid);
    }

    public void verifyAccountMigrationCode(final String phoneNumber, final String migrationCode) throws ServiceException, TException {
        proxy().verifyAccountMigrationCode(phoneNumber, migrationCode);
    }

    public RoomData getRoom(final String roomMid) {
        return proxy().getContactStatus(roomMid);
    }

    public void updateChatNotification(final int reqSeq, final ChatType type, final String chatMid,
            final boolean enabled, final ResultCallback5 callback) {
        proxy().setNotificationsEnabled(reqSeq, type, chatMid, enabled, callback);
    }

    public void sendMessage(final int reqSeq, final Message3 message, final Map params, final ResultCallback5 callback) {
        proxy().sendMessage(reqSeq, message, params, callback);
    }

    public MessageBox getMessageBox(final String channelId, final String messageBoxId, final int count)
            throws ServiceException, TException {
        return proxy().getMessageBox(channelId, messageBoxId, count);
    }

    public List getMessages(final String channelId, final String messageBoxId, final long fromSeq, final long toSeq)
            throws ServiceException, TException {
        return proxy().getMessagesBySequenceNumber(channelId, messageBoxId, fromSeq, toSeq);
    }

    public void sendSmsInvitations(final List phoneNumbers, final ResultCallback5 callback) {
        proxy().inviteFriendsBySms(phoneNumbers, callback);
    }

    /** Opens a shake session near the given place (null when no fix is known); the result is its id. */
    public void openShakeSession(final GeoLocation location, final ResultCallback5 callback) {
        proxy().openProximityMatch(location, callback);
    }

    /** Adds the chosen mids of a shake session as friends. */
    public void acceptShakeMatches(final String sessionId, final Set mids, final ResultCallback5 callback) {
        proxy().acceptProximityMatches(sessionId, mids, callback);
    }

    public void closeShakeSession(final String sessionId) {
        proxy().closeProximityMatch(sessionId);
    }

    /** The shake session's state. */
    public AccountSettings getShakeStatus(final String sessionId) throws ServiceException, TException {
        return proxy().getAccountSettings(sessionId);
    }

    /** The mids that the shake session matched. */
    public Set getMatchedUsers(final String sessionId) throws ServiceException, TException {
        return proxy().getContactMidSet(sessionId);
    }

    public Settings2 getSettings(final int flags) throws ServiceException, TException {
        return proxy().getSettingsById(flags);
    }

    public Settings2 getAllSettings() {
        return proxy().getProfileSettings();
    }

    public Settings2 getSettings() {
        return proxy().getProfileSettings();
    }

    public void getSettingsAsync(final int flags, final ResultCallback5 callback) {
        proxy().getSettingsAttributes(flags, callback);
    }

    public void updateSetting(final int reqSeq, final SettingFlag flag, final String value) {
        proxy().setProfileValue(reqSeq, flag, value);
    }

    public void updateSettings(final long accountId, final Settings2 settings) {
        proxy().updateProfileSettings(accountId, settings);
    }

    public void updateProfile(final long accountId, final unnamed.UserProfile profile) {
        proxy().updateUserProfile(accountId, profile);
    }

    public void updateProfileAttribute(final ProfileAttribute attribute, final String value) throws ServiceException, TException {
        proxy().setProfileAttribute(attribute, value);
    }

    /** Reports the session's state, e.g. an operations report. */
    public void sendReport(final long revision, final ReportCategory category, final String report) throws ServiceException, TException {
        proxy().updateSessionState(revision, category, report);
    }

    public PublicKeychain fetchPublicKeychain(final String mid) throws ServiceException, TException {
        return proxy().getPublicKeychainSync(mid);
    }

    /** Tells the server the contact's public keychain must be fetched again. */
    public void refreshPublicKey(final String mid) {
        proxy().notifyUpdatePublicKeychain(mid);
    }

    public SuggestDictionaryRevisions getLocalRevisions() throws ServiceException, TException {
        return proxy().getSuggestRevisions();
    }

    public SuggestIncrements fetchIncrements(final SuggestDictionaryRevisions revisions) throws ServiceException, TException {
        return proxy().getSuggestIncrements(revisions);
    }

    public DictionaryInfo getDictionaryInfo(final String locale) throws ServiceException, TException {
        return proxy().getSuggestSettings(locale);
    }

    /** Removes the account from this device on the server. */
    public void logout(final ResultCallback5 callback) {
        proxy().unregisterUserAndDevice(callback);
    }

    public void disconnect(final String mid) throws ServiceException, TException {
        proxy().disconnect(mid);
    }

    public void createGroup(final int reqSeq, final String name, final List memberMids, final ResultCallback5 callback) {
        proxy().createGroup(reqSeq, name, memberMids, callback);
    }

    public void createRoom(final int reqSeq, final List memberMids, final ResultCallback5 callback) {
        proxy().createRoom(reqSeq, memberMids, callback);
    }

    public void fetchContactAsync(final String mid, final ResultCallback5 callback) {
        proxy().getContact(mid, callback);
    }

    /** A light request whose answer tells whether the account still works. */
    public void enqueue(final ResultCallback5 callback) {
        proxy().getProfile(callback);
    }

    public String getPromotionSettings() throws ServiceException, TException {
        return proxy().fetchSettingValue("promotion");
    }

    /** Groups the account's uploads on the server. */
    public String getRequestTag() {
        return mid();
    }

    /** The account's sync state on the server; getRevision() asks for its last revision. */
    public static AccountManager getSession() {
        return getInstance();
    }

    /** The server's errors escape undeclared, as the sync jobs that ask declare none. */
    public long getRevision() {
        try {
            return proxy().getLastSyncRevision();
        } catch (Exception e) {
            throw AccountManager.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Checks the code sent to the phone; the result tells whether and how the number is registered. */
    public PhoneVerificationResult verifyPhone(final String sessionId, final String verificationCode,
            final String udidHash, final String pendingNumber) throws ServiceException, TException {
        return proxy().registerDevice(sessionId, verificationCode, udidHash, pendingNumber);
    }

    public static void reload() {
        reloadAccount();
    }

    /** Forgets the account on this device; the next start goes to registration. */
    public static synchronized void clearAccount() {
        RegistrationStore.setRegistrationCompleted(false);
        proxies.clear();
        managers.clear();
    }

    /** Loads the linked SNS accounts into SnsSettings. */
    public static void loadSnsAccounts() {
        SnsSettings.getInstance();
    }

    /** Asks again whether the address book may be used, the next time friends are added. */
    public static void resetAddressBookPrompt() {
        jp.quatenex.line.barato.ApplicationHolder.getApplication()
                .getSharedPreferences("account_manager", android.content.Context.MODE_PRIVATE)
                .edit().remove("address_book_answered").apply();
    }
}
