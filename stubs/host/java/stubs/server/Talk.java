package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TMemoryBuffer;
import org.apache.thrift.transport.TMemoryInputTransport;

import stubs.server.Store.Account;
import stubs.server.Store.Chat;
import stubs.server.Store.Device;
import stubs.server.Store.Relation;
import stubs.server.Store.Verification;
import unnamed.AccountSettings;
import unnamed.AnalyticsInfo;
import unnamed.ConfirmType;
import unnamed.Configurations;
import unnamed.Contact2;
import unnamed.ContactSetting;
import unnamed.ContactStatus;
import unnamed.ContactType3;
import unnamed.EmailConfirmResult;
import unnamed.EmailConfirmationStatus;
import unnamed.ErrorCode;
import unnamed.FriendshipType;
import unnamed.EmailRequest;
import unnamed.GeoLocation;
import unnamed.Group;
import unnamed.GroupPreference;
import unnamed.GroupPreferenceKey;
import unnamed.IdentityCredential;
import unnamed.LocalContact;
import unnamed.LoginOptions;
import unnamed.LoginResult2;
import unnamed.Message3;
import unnamed.PushType;
import unnamed.MessageBox;
import unnamed.OperationType;
import unnamed.PhoneVerificationResult;
import unnamed.ProfileAttribute;
import unnamed.ProviderCheckResult;
import unnamed.RegistrationResult;
import unnamed.RoomData;
import unnamed.ServiceException;
import unnamed.ServiceStatus;
import unnamed.SettingFlag;
import unnamed.Settings2;
import unnamed.SnsFriendMapping;
import unnamed.UserProfile;

/**
 * Stand-in server part (not the app): the talk service, the calls of the app's
 * AccountServiceClient at /talk/* and /auth*. Phone verification makes accounts (the PIN goes to
 * the console); sessions carry the token of the device; profile, settings, contacts, groups, rooms
 * and messages are kept in the Store, and every change reaches the accounts it concerns as
 * operations that fetchOperations hands out, holding a long poll until one comes.
 */
final class Talk {

    private static final String SEPARATOR = "\u001e";

    private final Store store;
    private final Keys keys;

    Talk(Store store, Keys keys) {
        this.store = store;
        this.keys = keys;
    }

    static Thrift.Fault fault(ErrorCode code, String reason) {
        return new Thrift.Fault(new ServiceException(code, reason, new HashMap<String, String>()));
    }

    /** The account whose token the call carries. */
    Account caller(Thrift.Call call) {
        return caller(call.header("X-Line-Access"));
    }

    private Account caller(String token) {
        Account account = store.byToken(token);
        if (account == null) {
            throw fault(ErrorCode.AUTHENTICATIONI_FAILED, "no valid access token");
        }
        if (account.refusal != null) {
            throw fault(account.refusal, "refused: " + account.refusal);
        }
        return account;
    }

    private Account account(String mid) {
        Account account = store.accounts.get(mid);
        if (account == null) {
            throw fault(ErrorCode.NOT_FOUND, "no such user: " + mid);
        }
        return account;
    }

    Object call(Thrift.Call c, Object connection) throws TException, InterruptedException {
        synchronized (store) {
            Object registration = registration(c);
            if (registration != Services.UNKNOWN) {
                return registration;
            }
        }
        if (c.method.equals("fetchOperations")) {
            return fetchOperations(c, connection);
        }
        synchronized (store) {
            return signedIn(c, caller(c));
        }
    }

    /**
     * A message sent in the compact form of /talk/compact-message, written value by value in the
     * compact protocol: format (1 text with "to\tText", 2 text, 3 sticker), then for 2 and 3 the
     * chat type (1 user, 2 room, 3 group) and the recipient's 16 id bytes. The reply is true, the
     * request number, the message id and time; or false and the error code.
     */
    byte[] compactMessage(byte[] body, String token) throws TException {
        TCompactProtocol in = new TCompactProtocol(new TMemoryInputTransport(body));
        TMemoryBuffer buffer = new TMemoryBuffer(32);
        TCompactProtocol out = new TCompactProtocol(buffer);
        Thrift.Struct message = new Thrift.Struct(Message3.class);
        try {
            synchronized (store) {
                Account me = caller(token);
                int format = in.readByte();
                int seq;
                if (format == 1) {
                    int type = in.readByte();
                    seq = in.readI32();
                    String joined = in.readString();
                    int tab = joined.indexOf('\t');
                    message.set("to", joined.substring(0, tab)).set("text", joined.substring(tab + 1));
                    message.set("contentType", type < 0 ? null : (Object) type);
                } else if (format == 2 || format == 3) {
                    int chat = in.readByte();
                    seq = in.readI32();
                    StringBuilder to = new StringBuilder().append(chat == 2 ? 'r' : chat == 3 ? 'c' : 'u');
                    for (int i = 0; i < 16; i++) {
                        to.append(String.format("%02x", in.readByte() & 0xff));
                    }
                    message.set("to", to.toString());
                    if (format == 2) {
                        java.nio.ByteBuffer text = in.readBinary();
                        byte[] bytes = new byte[text.remaining()];
                        text.get(bytes);
                        message.set("text", new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
                        message.set("contentType", (int) in.readI16());
                    } else {
                        Map<String, String> sticker = new LinkedHashMap<String, String>();
                        sticker.put("STKVER", Long.toString(in.readI64()));
                        sticker.put("STKPKGID", Integer.toString(in.readI32()));
                        sticker.put("STKID", Integer.toString(in.readI32()));
                        sticker.put("STKOPT", stickerOption(in.readI32()));
                        message.set("contentType", Thrift.enumValue(unnamed.ContentType.STICKER)).set("contentMetadata", sticker);
                    }
                } else {
                    throw fault(ErrorCode.ILLEGAL_ARGUMENT, "no compact message format " + format);
                }
                send(me, seq, message, false);
                out.writeBool(true);
                out.writeI32(seq);
                out.writeI64(Long.parseLong(message.str("id")));
                out.writeI64(message.i64("createdTime"));
            }
        } catch (Thrift.Fault fault) {
            out.writeBool(false);
            out.writeI32(Thrift.enumValue(((ServiceException) fault.struct).code));
        }
        return java.util.Arrays.copyOf(buffer.getArray(), buffer.length());
    }

    /** The STKOPT code of a sticker option number, as common.access.StickerType numbers them. */
    private static String stickerOption(int number) {
        String[] codes = { "", "A", "S", "AS" };
        return number >= 0 && number < codes.length ? codes[number] : "";
    }

    // ---- registration and sign-in: calls that come before there is a token

    private Object registration(Thrift.Call c) throws TException {
        switch (c.method) {
        case "loginWithAuthorization":
        case "loginWithProfile":
            return startVerification(c.str(1), c.str(3), c.str(6));
        case "loginWithOptions":
            return sendPin(verification(c.str(1)), Thrift.enumOf(LoginOptions.class, c.i32(2)));
        case "disconnect": {
            Verification verification = store.verifications.get(c.str(1));
            if (verification != null) {
                sendPin(verification, LoginOptions.PIN_VIA_SMS);
                return null;
            }
            return Services.UNKNOWN;
        }
        case "registerDevice":
            return verifyPin(verification(c.str(1)), c.str(2), c.str(3), c.str(4));
        case "getDeviceKey":
        case "confirmRegistration": {
            Verification verification = store.verifications.get(c.str(1));
            if (verification == null) {
                return Services.UNKNOWN;
            }
            String token = registerDevice(verification);
            return c.method.equals("getDeviceKey") ? token : null;
        }
        case "getCountryWithRequestIp":
            return country(c);
        case "getConfigurations": {
            // the device asks before it has an account too
            Account account = store.byToken(c.header("X-Line-Access"));
            Configurations configurations = new Configurations();
            configurations.revision = store.records.size();
            configurations.configMap = account == null ? new HashMap() : new HashMap(account.preferences);
            // the paid shops are offered (what they sell still goes unpaid: Commerce), and the services this
            // server answers that the app turns on by configuration: paid calls and their spot search, the pay wallet ("Y" is on)
            configurations.configMap.put("function.pay_service", "Y");
            configurations.configMap.put("function.linepay", "Y");
            // a chat's pay items: send money to the friend, ask the chat for money
            configurations.configMap.put("function.linepay.chatroom.menu", "TRANSFER,TRANSFER_REQUEST");
            configurations.configMap.put("function.linecall", "Y");
            configurations.configMap.put("function.map", "Y");
            configurations.configMap.put("function.linecall.map", "Y");
            // Facebook sign-in is offered; its stand-in fails it (Talk's SNS calls too)
            configurations.configMap.put("function.sns_login", "Y");
            // private chats: the end-to-end keys are registered and handed out here (getPublicKeychain)
            configurations.configMap.put("function.hiddenchat", "Y");
            // the carriers' age check, for a Japanese number (Carriers)
            configurations.configMap.put("function.age_check_opt_in", "Y");
            return configurations;
        }
        case "getAccountMigrationState": {
            Account account = store.byToken(c.header("X-Line-Access"));
            return account == null || account.migrationPincode == null ? "" : "PINCODE";
        }
        case "getRSAKeyInfo":
            return keys.signatureResponse();
        case "createAccountMigrationPincodeSession":
            // asked before a sign-in with the email and password, too
            return store.newId('m');
        case "exchangeCredentials":
            // a sign-in with the email and password, encrypted with the key of getRSAKeyInfo
            return signIn(c.str(3), c.str(4), c.str(5));
        case "verifyIdentityCredential": {
            Thrift.Struct credential = c.struct(3, IdentityCredential.class);
            return signIn(credential.str("identifier"), credential.str("password"), c.str(5));
        }
        case "verifyIdentityCredentialWithResult": {
            Thrift.Struct credential = c.struct(1, IdentityCredential.class);
            Account account = credentials(credential.str("identifier"), credential.str("password"));
            ProviderCheckResult result = new ProviderCheckResult();
            result.accountId = account.mid;
            result.linkedProviders = new ArrayList();
            return result;
        }
        case "checkSnsIdStatus":
        case "findSnsIdUserStatus":
        case "registerWithSnsId":
        case "addSnsId":
            // Facebook sign-in is not rebuilt: its stand-in fails, and no SNS token is valid here.
            throw fault(ErrorCode.INVALID_SNS_ACCESS_TOKEN, "SNS sign-in is not available");
        case "notifyInstalled":
            return null;
        default:
            return Services.UNKNOWN;
        }
    }

    /** The country of a caller the server cannot place by address: its locale's region. */
    private static String country(Thrift.Call c) {
        String locale = c.header("x-lal");
        int mark = locale == null ? -1 : Math.max(locale.indexOf('_'), locale.indexOf('-'));
        return mark < 0 ? "" : locale.substring(mark + 1).toUpperCase();
    }

    private Verification verification(String id) {
        Verification verification = store.verifications.get(id);
        if (verification == null) {
            throw fault(ErrorCode.NOT_AVAILABLE_PIN_CODE_SESSION, "no such verification session");
        }
        return verification;
    }

    private LoginResult2 startVerification(String region, String phone, String model) {
        if (phone == null || phone.replaceAll("[^0-9]", "").length() < 4) {
            throw fault(ErrorCode.ILLEGAL_ARGUMENT, "not a phone number: " + phone);
        }
        Verification verification = new Verification(store.newId('s'), phone.replaceAll("[^0-9+]", ""), region);
        verification.deviceName = model;
        store.verifications.put(verification.id, verification);
        return sendPin(verification, LoginOptions.PIN_VIA_SMS);
    }

    /** Makes a new PIN and "sends" it: the console shows what the phone would get. */
    private LoginResult2 sendPin(Verification verification, LoginOptions how) {
        verification.pin = store.newPin();
        verification.verified = false;
        boolean call = how == LoginOptions.PIN_VIA_TTS;
        store.tell((call ? "Voice call to " : "SMS to ") + verification.phone + " (" + verification.region
                + "): your verification PIN is " + verification.pin);
        LoginResult2 result = new LoginResult2();
        result.accountName = verification.id;
        result.userMid = verification.id;
        result.loginOption = call ? LoginOptions.PIN_VIA_TTS : LoginOptions.PIN_VIA_SMS;
        result.loginOptions = new ArrayList<LoginOptions>();
        result.loginOptions.add(LoginOptions.PIN_VIA_SMS);
        result.loginOptions.add(LoginOptions.PIN_VIA_TTS);
        return result;
    }

    private PhoneVerificationResult verifyPin(Verification verification, String pin, String udid, String deviceName) {
        if (verification.pin == null || !verification.pin.equals(pin)) {
            throw fault(ErrorCode.INVALID_PIN_CODE, "the PIN does not match");
        }
        verification.verified = true;
        verification.udid = udid;
        Account existing = store.byPhone(verification.phone);
        PhoneVerificationResult result = new PhoneVerificationResult();
        if (existing == null) {
            result.registrationResult = RegistrationResult.OK_NOT_REGISTERED_YET;
        } else if (udid != null && existing.devices.containsKey(udid)) {
            result.registrationResult = RegistrationResult.OK_REGISTERED_WITH_SAME_DEVICE;
        } else {
            result.registrationResult = RegistrationResult.OK_REGISTERED_WITH_ANOTHER_DEVICE;
        }
        LoginResult2 info = new LoginResult2();
        info.accountName = verification.id;
        info.userMid = verification.id;
        info.loginOption = LoginOptions.PIN_VIA_SMS;
        result.accountInfo = info;
        return result;
    }

    /**
     * Registers the device of a verified phone: the account of the number, made now when there is
     * none, gets a new token for the device, which replaces any token the device had.
     */
    private String registerDevice(Verification verification) {
        if (!verification.verified) {
            throw fault(ErrorCode.NOT_AUTHENTICATED, "the phone is not verified yet");
        }
        Account account = store.byPhone(verification.phone);
        if (account == null) {
            account = newAccount(verification.phone, verification.region);
        }
        String udid = verification.udid != null ? verification.udid : verification.id;
        return newSession(account, udid, verification.deviceName);
    }

    /** The account of a phone number, made now; the others hear of it as a recommendation. */
    Account newAccount(String phone, String region) {
        Account account = new Account(store.newId('u'));
        account.phone = phone;
        account.region = region;
        account.ticket = store.newToken();
        defaults(account);
        store.accounts.put(account.mid, account);
        store.tell("Account " + account.mid + " made for " + account.phone);
        for (Account other : store.accounts.values()) {
            if (other != account) {
                other.relation(account.mid).status = ContactStatus.RECOMMEND;
                store.push(other, OperationType.NOTIFIED_RECOMMEND_CONTACT, 0, account.mid, null, null, null);
            }
        }
        return account;
    }

    private String newSession(Account account, String udid, String deviceName) {
        Device old = account.devices.remove(udid);
        if (old != null) {
            account.tokens.remove(old.token);
        }
        String token = store.newToken();
        account.tokens.put(token, udid);
        account.devices.put(udid, new Device(udid, deviceName, token));
        store.verifications.values().removeIf(v -> v.verified && account.phone.equals(v.phone));
        return token;
    }

    private Account credentials(String identifier, String encrypted) {
        String[] parts = keys.decrypt(encrypted);
        Account account = parts == null ? null : store.byEmail(parts[1]);
        if (account == null || account.password == null || !account.password.equals(parts[2])) {
            throw fault(ErrorCode.INVALID_IDENTITY_CREDENTIAL, "email or password is wrong");
        }
        return account;
    }

    private String signIn(String identifier, String encrypted, String deviceName) {
        Account account = credentials(identifier, encrypted);
        return newSession(account, store.newId('d'), deviceName);
    }

    static void defaults(Account account) {
        Settings2 settings = settings(account);
        settings.notificationEnable = true;
        settings.notificationNewMessage = true;
        settings.notificationGroupInvitation = true;
        settings.notificationShowMessage = true;
        settings.notificationIncomingCall = true;
        settings.privacySyncContacts = true;
        settings.privacySearchByPhoneNumber = true;
        settings.privacySearchByUserid = true;
        settings.privacyReceiveMessagesFromNotFriend = true;
        settings.privacyAllowFriendRequest = true;
        settings.phoneRegistration = true;
        settings.emailConfirmationStatus = EmailConfirmationStatus.NOT_SPECIFIED;
    }

    // ---- operations

    private Object fetchOperations(Thrift.Call c, Object connection) throws TException, InterruptedException {
        Account me;
        synchronized (store) {
            me = caller(c);
        }
        long wait = 0;
        String poll = c.header("x-lpi");
        if (c.path.endsWith("/long-polling") || poll != null) {
            wait = 30000;
            try {
                wait = Math.min(wait, 1000L * Integer.parseInt(poll.split(",")[0].trim()));
            } catch (RuntimeException e) {
                // without a usable x-lpi the default wait holds
            }
        }
        return store.fetch(me, c.i64(1), c.i32(2), wait, connection);
    }

    private void push(Account to, OperationType type, int reqSeq, String p1, String p2, String p3) {
        store.push(to, type, reqSeq, p1, p2, p3, null);
    }

    /** Tells everyone who keeps the account as a contact that its profile changed. */
    private void profileChanged(Account me, int attributes) {
        me.profileRevision++;
        for (Account other : store.accounts.values()) {
            if (other != me && other.contacts.containsKey(me.mid)) {
                push(other, OperationType.NOTIFIED_UPDATE_PROFILE, 0, me.mid, Integer.toString(attributes), null);
            }
        }
    }

    // ---- calls of a signed-in account

    private Object signedIn(Thrift.Call c, Account me) throws TException {
        Object result = own(c, me);
        if (result == Services.UNKNOWN) {
            result = contacts(c, me);
        }
        if (result == Services.UNKNOWN) {
            result = chats(c, me);
        }
        return result;
    }

    /** The calls about the caller's own account: profile, settings, sessions, email, keys. */
    private Object own(Thrift.Call c, Account me) throws TException {
        switch (c.method) {
        case "getProfile":
            return profile(me);
        case "updateProfileAttribute":
            setProfile(me, Thrift.enumOf(ProfileAttribute.class, c.i32(2)), c.str(3));
            push(me, OperationType.UPDATE_PROFILE, c.i32(1), Integer.toString(c.i32(2)), c.str(3), null);
            return null;
        case "updateUserProfile": {
            UserProfile profile = c.object(2, UserProfile.class);
            // a display name is never empty: a profile sent without one (a sign-in that typed none) keeps it
            me.name = profile.getName() != null && !profile.getName().isEmpty() ? profile.getName() : me.name;
            me.statusMessage = profile.getStatusMessage() != null ? profile.getStatusMessage() : me.statusMessage;
            if (profile.getPicturePath() != null) {
                me.picturePath = profile.getPicturePath();
                me.pictureStatus = profile.getPictureStatus();
            }
            me.searchableByUserid = profile.isAllowSearchById();
            profileChanged(me, 0x0f);
            return null;
        }
        case "registerUserid": {
            String userid = c.str(2);
            if (me.userid != null || userid == null || !userid.matches("[A-Za-z0-9._-]{4,20}")
                    || store.byUserid(userid) != null) {
                return false;
            }
            me.userid = userid;
            push(me, OperationType.UPDATE_PROFILE, c.i32(1), null, userid, null);
            return true;
        }
        case "getProfileSettings":
        case "getSettings":
        case "getSettingsAttributes":
            return settings(me);
        case "setProfileValue":
        case "updateSettingsAttribute": {
            SettingFlag flag = Thrift.enumOf(SettingFlag.class, c.i32(2));
            if (flag == SettingFlag.CONTACT_MY_TICKET) {
                // a new QR code: the old ticket finds nobody any more
                me.ticket = store.newToken();
                push(me, OperationType.UPDATE_SETTINGS, c.i32(1), Integer.toString(c.i32(2)), me.ticket, null);
                return null;
            }
            changeSetting(me, c.i32(1), flag, c.str(3));
            return null;
        }
        case "updateProfileSettings":
            me.settingsRevision++;
            me.settings = c.object(2, Settings2.class);
            return null;
        case "setPreferenceValue":
            me.preferences.put(c.str(2), c.str(3));
            return null;
        case "fetchSettingValue":
            return me.preferences.containsKey(c.str(1)) ? me.preferences.get(c.str(1)) : "";
        case "applySetting":
            me.preferences.put(c.str(1), "applied");
            return null;
        case "setNotificationsEnabled":
            if (c.bool(4)) {
                me.mutedChats.remove(c.str(3));
            } else {
                me.mutedChats.add(c.str(3));
            }
            return null;
        case "getLastSyncRevision":
            return me.revision;
        case "getServerTime":
            return System.currentTimeMillis();
        case "noop":
        case "notifySleep":
        case "notifyUpdated":
        case "notifyRegistrationComplete":
        case "registerClientInfo":
        case "updatePushToken":
        case "updateSessionInfo":
        case "updateSessionState":
        case "sendEchoPush":
            return null;
        case "getServiceStatus": {
            ServiceStatus status = new ServiceStatus();
            status.id = me.ticket;
            return status;
        }
        case "getAnalyticsInfo": {
            AnalyticsInfo info = new AnalyticsInfo();
            info.tmid = me.mid;
            return info;
        }
        case "getAccessToken":
            return tokenOf(c);
        case "acquireEncryptedAccessToken":
        case "exchangeToken": {
            String token = store.newToken();
            me.tokens.put(token, "service:" + c.method);
            return token;
        }
        case "getPendingRequests":
            return new ArrayList<String>(me.preferences.keySet());
        // ---- devices and desktop logins
        case "registerPincode": {
            // a desktop login waits for the PIN it shows: with it, the desktop is a device of the account
            Object pending = store.records.get("desktop:" + c.str(1));
            if (!(pending instanceof String[])) {
                throw fault(ErrorCode.NOT_AVAILABLE_SESSION, "no such desktop login");
            }
            String[] login = (String[]) pending;
            if (!login[1].equals(c.str(2))) {
                throw fault(ErrorCode.INVALID_PIN_CODE, "the PIN does not match");
            }
            store.records.remove("desktop:" + c.str(1));
            Device desktop = new Device(c.str(1), login[0], store.newToken());
            me.devices.put(desktop.id, desktop);
            me.tokens.put(desktop.token, desktop.id);
            store.tell("Desktop " + login[0] + " signed in to " + me.mid);
            return null;
        }
        case "getDevices": {
            // the account's other devices (desktops signed in with their PIN), all trusted, as DeviceInfo reads them
            List<Thrift.Struct> devices = new ArrayList<Thrift.Struct>();
            for (Device device : me.devices.values()) {
                if (!device.token.equals(tokenOf(c))) {
                    devices.add(new Thrift.Struct(unnamed.DeviceInfo.class).set((short) 1, TType.STRING, device.name)
                            .set((short) 5, TType.STRING, device.id).set((short) 6, TType.STRING, device.name)
                            .set((short) 7, TType.I32, unnamed.DeviceInfo.STATUS_TRUSTED));
                }
            }
            return devices;
        }
        case "unregisterDevice": {
            Device device = me.devices.remove(c.str(1));
            if (device == null) {
                throw fault(ErrorCode.NOT_FOUND, "no such device");
            }
            me.tokens.remove(device.token);
            return null;
        }
        case "clearSession":
        case "disconnect":
            me.tokens.remove(tokenOf(c));
            return null;
        case "unregisterUserAndDevice":
            store.accounts.remove(me.mid);
            for (Account other : store.accounts.values()) {
                if (other.contacts.containsKey(me.mid)) {
                    push(other, OperationType.NOTIFIED_UNREGISTER_USER, 0, me.mid, null, null);
                }
            }
            return me.mid;
        // ---- email and password, account migration
        case "requestEmailConfirmation": {
            String[] parts = keys.decrypt(c.struct(1, EmailRequest.class).str("signature"));
            if (parts == null) {
                throw fault(ErrorCode.INVALID_IDENTITY_CREDENTIAL, "the request is not signed with the key");
            }
            if (store.byEmail(parts[1]) != null && store.byEmail(parts[1]) != me) {
                throw fault(ErrorCode.NOT_AVAILABLE_IDENTITY_IDENTIFIER, "the email is in use");
            }
            me.email = parts[1];
            me.password = parts[2];
            me.emailConfirmed = false;
            return confirmEmail(me);
        }
        case "resendEmailConfirmation":
            return confirmEmail(me);
        case "confirmEmail": {
            if (!c.str(1).equals(me.preferences.get("email.verifier")) || !c.str(2).equals(me.preferences.get("email.pin"))) {
                throw fault(ErrorCode.INVALID_PIN_CODE, "the email PIN does not match");
            }
            me.emailConfirmed = true;
            settings(me).emailConfirmationStatus = EmailConfirmationStatus.DONE;
            settings(me).identityIdentifier = me.email;
            push(me, OperationType.UPDATE_SETTINGS, 0, null, null, null);
            return null;
        }
        case "registerIdentity":
            // the account's own address entered again, before it is changed
            if (me.email == null || !me.email.equalsIgnoreCase(c.str(2))) {
                throw fault(ErrorCode.INVALID_IDENTITY_CREDENTIAL, "not the account's email");
            }
            return null;
        case "verifyCredentials": {
            String[] parts = keys.decrypt(c.str(3));
            if (parts == null || me.password == null || !me.password.equals(parts[2])) {
                throw fault(ErrorCode.INVALID_IDENTITY_CREDENTIAL, "the password is wrong");
            }
            return null;
        }
        case "registerRsaKey":
        case "sendKeyMaterial":
            me.preferences.put("key." + c.str(2), c.str(3));
            return null;
        case "updateAccountMigrationPincode":
            me.migrationPincode = c.str(1);
            return null;
        case "verifyAccountMigration":
        case "verifyAccountMigrationPincode":
            if (me.migrationPincode == null || !me.migrationPincode.equals(c.str(1))) {
                throw fault(ErrorCode.ACCOUNT_MIGRATION_PINCODE_NOT_MATCHED, "the migration PIN does not match");
            }
            return null;
        case "removeSnsId":
            return null;
        // ---- end-to-end keys
        case "getPublicKeychain": {
            Object keychain = account(c.str(1)).keychain;
            if (keychain == null) {
                throw fault(ErrorCode.NOT_FOUND, "no public key");
            }
            return keychain;
        }
        case "updatePublicKeychain": {
            // the keys as registered now: each gets the time this server took it
            unnamed.PublicKeychain keychain = c.object(1, unnamed.PublicKeychain.class);
            for (Object key : keychain.publicKeys) {
                ((unnamed.PublicKey) key).createdTime = System.currentTimeMillis();
            }
            me.keychain = keychain;
            return keychain;
        }
        case "notifyUpdatePublicKeychain":
            for (Account other : store.accounts.values()) {
                if (other != me && other.contacts.containsKey(me.mid)) {
                    push(other, OperationType.NOTIFIED_UPDATE_PUBLICKEYCHAIN, 0, me.mid, null, null);
                }
            }
            return null;
        default:
            return Services.UNKNOWN;
        }
    }

    private String tokenOf(Thrift.Call c) {
        return c.header("X-Line-Access");
    }

    private EmailConfirmResult confirmEmail(Account me) {
        String verifier = store.newId('v');
        String pin = store.newPin();
        me.preferences.put("email.verifier", verifier);
        me.preferences.put("email.pin", pin);
        settings(me).emailConfirmationStatus = Thrift.enumOf(EmailConfirmationStatus.class, 1);
        store.tell("Mail to " + me.email + ": your confirmation PIN is " + pin);
        EmailConfirmResult result = new EmailConfirmResult();
        result.verifier = verifier;
        result.confirmType = ConfirmType.SERVER_SIDE_EMAIL;
        result.targetEmail = me.email;
        return result;
    }

    // ---- profile and settings as structs

    private UserProfile profile(Account me) {
        UserProfile profile = new UserProfile();
        profile.setMid(me.mid);
        profile.setId(me.userid);
        profile.setPhone(me.phone);
        profile.setNormalizedPhone(me.phone);
        profile.setRegionCode(me.region);
        profile.setName(me.name);
        profile.setStatusMessage(me.statusMessage);
        profile.setPicturePath(me.picturePath);
        profile.setPictureStatus(me.pictureStatus);
        profile.setAllowSearchById(me.searchableByUserid);
        return profile;
    }

    private void setProfile(Account me, ProfileAttribute attribute, String value) {
        if (attribute == null) {
            throw fault(ErrorCode.ILLEGAL_ARGUMENT, "no such profile attribute");
        }
        switch (attribute) {
        case DISPLAY_NAME:
            if (value == null || value.trim().isEmpty() || value.length() > 20) {
                throw fault(ErrorCode.INVALID_LENGTH, "a name has 1 to 20 characters");
            }
            me.name = value;
            break;
        case PICTURE:
            me.picturePath = value;
            me.pictureStatus = value == null ? null : Long.toString(System.currentTimeMillis());
            break;
        case STATUS_MESSAGE:
            me.statusMessage = value;
            break;
        case ALLOW_SEARCH_BY_USERID:
            me.searchableByUserid = Boolean.parseBoolean(value);
            break;
        default:
            break;
        }
        profileChanged(me, Thrift.enumValue(attribute));
    }

    /** Stores the setting, raises the settings revision and tells the account's app (reqSeq 0: the server's own change). */
    void changeSetting(Account me, int reqSeq, SettingFlag flag, String value) {
        setSetting(settings(me), flag, value);
        me.settingsRevision++;
        push(me, OperationType.UPDATE_SETTINGS, reqSeq, Integer.toString(flag.getValue()), value, null);
    }

    private static Settings2 settings(Account me) {
        me.settings.contactMyTicket = me.ticket;
        return me.settings;
    }

    /** Sets the Settings2 field that a SettingFlag names (NOTIFICATION_ENABLE is notificationEnable). */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void setSetting(Settings2 settings, SettingFlag flag, String value) {
        if (flag == null) {
            throw fault(ErrorCode.ILLEGAL_ARGUMENT, "no such setting");
        }
        String name = flag.name().toLowerCase().replace("_", "").replace("recv", "receive");
        for (java.lang.reflect.Field field : Settings2.class.getFields()) {
            String fieldName = field.getName().toLowerCase();
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) || !fieldName.startsWith(name)) {
                continue;
            }
            try {
                Class<?> type = field.getType();
                if (type == boolean.class) {
                    field.setBoolean(settings, Boolean.parseBoolean(value));
                } else if (type == long.class) {
                    field.setLong(settings, Long.parseLong(value));
                } else if (type == String.class) {
                    field.set(settings, value);
                } else if (type.isEnum()) {
                    field.set(settings, Thrift.enumOf((Class<Enum>) type, Integer.parseInt(value)));
                }
            } catch (IllegalAccessException | NumberFormatException e) {
                throw fault(ErrorCode.ILLEGAL_ARGUMENT, "bad value for " + flag + ": " + value);
            }
            return;
        }
        throw fault(ErrorCode.ILLEGAL_ARGUMENT, "setting " + flag + " is not kept");
    }

    // ---- contacts

    /** How the viewer sees another account: friendship, the flags set on it, and its profile. */
    Contact2 contact(Account viewer, Account other) {
        Contact2 contact = new Contact2();
        Relation relation = viewer.contacts.get(other.mid);
        contact.mid = other.mid;
        contact.createdTime = relation != null ? relation.createdTime : other.createdTime;
        contact.type = ContactType3.USER;
        contact.status = relation != null ? relation.status : ContactStatus.UNSPECIFIED;
        contact.friendship = viewer.isFriend(other.mid) ? FriendshipType.FRIEND : FriendshipType.NONE;
        contact.displayName = other.name;
        contact.serverName = other.name;
        contact.customName = relation != null ? relation.customName : null;
        contact.pictureStatus = other.pictureStatus;
        contact.picturePath = other.picturePath;
        contact.statusMessage = other.statusMessage;
        contact.favorite = relation != null ? relation.favorite : 0L;
        contact.hidden = relation != null && relation.hidden;
        contact.settings = relation == null ? 0L : (relation.notificationDisabled ? 1L : 0L) | (relation.hidden ? 4L : 0L)
                | (relation.favorite > 0 ? 8L : 0L);
        contact.buddy = other.buddy != null;
        contact.registered = true;
        contact.hasProfile = true;
        contact.voiceCall = true;
        contact.videoCall = true;
        contact.profileId = other.userid;
        contact.nickname = other.userid;
        return contact;
    }

    Map<String, Contact2> addFriend(Account me, Account other, int reqSeq, int how) {
        if (other == me) {
            throw fault(ErrorCode.NOT_ALLOWED_ADD_CONTACT, "you cannot add yourself");
        }
        if (other.blocks(me.mid) || !settings(other).privacyAllowFriendRequest && !other.isFriend(me.mid)) {
            throw fault(ErrorCode.NOT_ALLOWED_ADD_CONTACT, "the user does not take friend requests");
        }
        Relation relation = me.relation(other.mid);
        relation.status = ContactStatus.FRIEND;
        relation.addedBy = how;
        relation.hidden = false;
        me.blockedRecommendations.remove(other.mid);
        push(me, OperationType.ADD_CONTACT, reqSeq, other.mid, Integer.toString(how), null);
        Relation back = other.contacts.get(me.mid);
        if (back == null) {
            back = other.relation(me.mid);
            back.status = ContactStatus.RECOMMEND;
        }
        push(other, OperationType.NOTIFIED_ADD_CONTACT, 0, me.mid, null, null);
        Map<String, Contact2> result = new LinkedHashMap<String, Contact2>();
        result.put(other.mid, contact(me, other));
        return result;
    }

    /** The other accounts that the account may add: all that are not friends, blocked or turned away. */
    private List<String> recommendations(Account me) {
        List<String> result = new ArrayList<String>();
        for (Account other : store.accounts.values()) {
            Relation relation = me.contacts.get(other.mid);
            boolean related = relation != null && relation.status != ContactStatus.RECOMMEND;
            if (other != me && !related && !me.blockedRecommendations.contains(other.mid) && !other.blocks(me.mid)) {
                result.add(other.mid);
            }
        }
        return result;
    }

    // ---- free calls: the app asks for the route of a call; this server stands for the relay, and
    // the call's one-time key names it to both sides

    /**
     * The route of a free call from the account to another, as the app's ProfileLoadTask reads it:
     * the relay's host, the call's one-time key, the relay's port, the protocol version ("S"), the
     * primary and secondary zone (none) and the extended flag. The call is kept under its key.
     */
    private List<String> callRoute(Account me, Account callee, String relay) {
        if (callee == me || callee.blocks(me.mid) || callee.buddy != null) {
            throw fault(ErrorCode.NOT_AVAILABLE_USER, "the user takes no calls from you");
        }
        String key = store.newToken();
        store.records.put("call:" + key, new String[] { me.mid, callee.mid });
        store.tell("Call " + key + " from " + me.mid + " to " + callee.mid);
        int colon = relay == null ? -1 : relay.lastIndexOf(':');
        return Arrays.asList(colon > 0 ? relay.substring(0, colon) : relay, key,
                colon > 0 ? relay.substring(colon + 1) : "0", "S", "", "", "false");
    }

    /**
     * A free call from one account to another, set up as the caller's app would (a route and its
     * key), which the callee hears of as a NOTIFIED_RECEIVED_CALL operation: the caller, the key, and
     * the push payload with the relay and the call's protocol ("S"); its key.
     */
    String ring(Account caller, Account callee, String relay, PushType type) throws org.json.JSONException {
        String key = callRoute(caller, callee, relay).get(1);
        int colon = relay.lastIndexOf(':');
        String payload = new org.json.JSONObject().put("serviceType", type.getCode())
                .put("timestamp", System.currentTimeMillis()).put("message", caller.mid)
                .put("callHost", relay.substring(0, colon)).put("callPort", Integer.parseInt(relay.substring(colon + 1)))
                .put("callToken", key).put("callExtra", "S").toString();
        push(callee, OperationType.NOTIFIED_RECEIVED_CALL, 0, caller.mid, key, payload);
        return key;
    }

    /** The caller of a call ends it: the callee's app hears CANCEL_CALL (key, caller, termination). */
    void hangUp(String key, int termination) {
        String[] call = (String[]) store.records.remove("call:" + key);
        if (call == null) {
            throw fault(ErrorCode.NOT_FOUND, "no call " + key);
        }
        push(account(call[1]), OperationType.CANCEL_CALL, 0, key, call[0], Integer.toString(termination));
    }

    private Account find(Account me, ContactType3 type, String id) {
        Account found = null;
        switch (type == null ? ContactType3.USER : type) {
        case USERID:
            found = store.byUserid(id);
            if (found != null && !found.searchableByUserid) {
                found = null;
            }
            break;
        case QRCODE:
            found = store.byTicket(id);
            break;
        case PHONE:
            found = store.byPhone(id == null ? null : id.replaceAll("[^0-9+]", ""));
            break;
        default:
            found = store.accounts.get(id);
        }
        if (found == null || found.blocks(me.mid)) {
            throw fault(ErrorCode.NOT_FOUND, "no user " + id);
        }
        return found;
    }

    private List<String> withStatus(Account me, ContactStatus... statuses) {
        List<String> result = new ArrayList<String>();
        for (Map.Entry<String, Relation> entry : me.contacts.entrySet()) {
            for (ContactStatus status : statuses) {
                if (entry.getValue().status == status && store.accounts.containsKey(entry.getKey())) {
                    result.add(entry.getKey());
                }
            }
        }
        return result;
    }

    private Object contacts(Thrift.Call c, Account me) throws TException {
        switch (c.method) {
        case "getAccountInfo":
            return callRoute(me, account(c.str(1)), c.header("host"));
        case "getAllContactIds":
            return withStatus(me, ContactStatus.FRIEND, ContactStatus.FRIEND_BLOCKED);
        case "getBlockedContactIds":
            return withStatus(me, ContactStatus.FRIEND_BLOCKED, ContactStatus.RECOMMEND_BLOCKED);
        case "getRecommendationIds":
            return recommendations(me);
        case "getBlockedRecommendationIds":
            return new ArrayList<String>(me.blockedRecommendations);
        case "getContact":
        case "getContactByMid":
            return contact(me, account(c.str(1)));
        case "getContacts": {
            List<Contact2> result = new ArrayList<Contact2>();
            for (Object mid : c.list(1)) {
                Account other = store.accounts.get(mid);
                if (other != null) {
                    result.add(contact(me, other));
                }
            }
            return result;
        }
        case "getContactByUserid": // the QR code reader asks with the ticket that a code carries
            return contact(me, find(me, store.byTicket(c.str(1)) != null ? ContactType3.QRCODE : ContactType3.USERID, c.str(1)));
        case "findContactByType":
            return contact(me, find(me, Thrift.enumOf(ContactType3.class, c.i32(2)), c.str(1)));
        case "findAndAddContactsByUserid":
            return addFriend(me, find(me, ContactType3.USERID, c.str(2)), c.i32(1), 2);
        case "findAndAddContactsByMid":
            return addFriend(me, find(me, ContactType3.USER, c.str(2)), c.i32(1), c.i32(3));
        case "findContactMids": {
            List<String> result = new ArrayList<String>();
            String query = c.str(1) == null ? "" : c.str(1).toLowerCase();
            for (Account other : store.accounts.values()) {
                if (other != me && (other.name.toLowerCase().contains(query) || query.equalsIgnoreCase(other.userid))) {
                    result.add(other.mid);
                }
            }
            return result;
        }
        case "getContactMidSet": {
            Object shake = store.records.get("shake:" + c.str(1));
            return shake instanceof Shake ? new LinkedHashSet<String>(((Shake) shake).matched(me.mid))
                    : new LinkedHashSet<String>(withStatus(me, ContactStatus.FRIEND));
        }
        case "blockContact": {
            Relation relation = me.relation(c.str(2));
            relation.status = relation.status == ContactStatus.FRIEND ? ContactStatus.FRIEND_BLOCKED : ContactStatus.RECOMMEND_BLOCKED;
            push(me, OperationType.BLOCK_CONTACT, c.i32(1), c.str(2), null, null);
            return null;
        }
        case "unblockContact": {
            Relation relation = me.relation(c.str(2));
            relation.status = relation.status == ContactStatus.FRIEND_BLOCKED ? ContactStatus.FRIEND : ContactStatus.RECOMMEND;
            push(me, OperationType.UNBLOCK_CONTACT, c.i32(1), c.str(2), null, null);
            return null;
        }
        case "blockRecommendation":
            me.blockedRecommendations.add(c.str(2));
            return null;
        case "unblockRecommendation":
            me.blockedRecommendations.remove(c.str(2));
            push(me, OperationType.UNBLOCK_CONTACT, c.i32(1), c.str(2), null, null);
            return null;
        case "updateContactSetting": {
            String mid = c.str(2);
            Relation relation = me.relation(mid);
            ContactSetting setting = Thrift.enumOf(ContactSetting.class, c.i32(3));
            String value = c.str(4);
            if (setting == null) {
                throw fault(ErrorCode.ILLEGAL_ARGUMENT, "no such contact setting");
            }
            switch (setting) {
            case CONTACT_SETTING_NOTIFICATION_DISABLE:
                relation.notificationDisabled = Boolean.parseBoolean(value);
                break;
            case CONTACT_SETTING_DISPLAY_NAME_OVERRIDE:
                relation.customName = value == null || value.isEmpty() ? null : value;
                break;
            case CONTACT_SETTING_CONTACT_HIDE:
                relation.hidden = Boolean.parseBoolean(value);
                break;
            case CONTACT_SETTING_FAVORITE:
                relation.favorite = Boolean.parseBoolean(value) ? System.currentTimeMillis() : 0L;
                break;
            case CONTACT_SETTING_DELETE:
                relation.status = ContactStatus.DELETED;
                break;
            default:
                break;
            }
            push(me, OperationType.UPDATE_CONTACT, c.i32(1), mid, Integer.toString(c.i32(3)), value);
            return null;
        }
        case "syncContacts": {
            Map<String, Contact2> result = new LinkedHashMap<String, Contact2>();
            for (Object entry : c.list(2)) {
                Thrift.Struct local = ((Thrift.Struct) entry).as(LocalContact.class);
                List<Object> phones = local.get("phones") instanceof List ? (List<Object>) local.get("phones") : new ArrayList<Object>();
                for (Object phone : phones) {
                    Account other = store.byPhone(String.valueOf(phone).replaceAll("[^0-9+]", ""));
                    if (other != null && other != me && settings(other).privacySearchByPhoneNumber) {
                        if (!me.contacts.containsKey(other.mid)) {
                            me.relation(other.mid).status = ContactStatus.RECOMMEND;
                        }
                        result.put(local.str("luid"), contact(me, other));
                    }
                }
            }
            return result;
        }
        case "syncContactBySnsIds":
            // no account here has linked an SNS account, so none of the friends sent is matched
            return new ArrayList<SnsFriendMapping>();
        case "inviteFriendsBySms":
            for (Object phone : c.list(1)) {
                store.tell("SMS to " + phone + ": " + me.name + " invites you to the messenger");
            }
            return null;
        case "reportSpammer":
        case "reportSpammers": {
            List<Object> reports = (List<Object>) store.records.computeIfAbsent("spamReports", k -> new ArrayList<Object>());
            reports.add(me.mid + " reports " + (c.method.equals("reportSpammer") ? c.str(1) : c.list(2)) + " for "
                    + c.list(c.method.equals("reportSpammer") ? 2 : 3));
            store.tell("Spam report: " + reports.get(reports.size() - 1));
            return null;
        }
        // ---- shake: accounts that open a session near each other at about the same time meet
        case "openProximityMatch": {
            Thrift.Struct location = c.struct(1, GeoLocation.class);
            Shake shake = new Shake(store.newId('p'), me.mid, location.get("latitude"), location.get("longitude"));
            store.records.put("shake:" + shake.id, shake);
            return shake.id;
        }
        case "isProximityMatched": {
            Shake shake = shake(c.str(1));
            return !shake.matched(me.mid).isEmpty();
        }
        case "getAccountSettings": {
            Shake shake = shake(c.str(1));
            AccountSettings status = new AccountSettings();
            status.status = shake.matched(me.mid).size();
            status.finished = shake.closed != 0 || System.currentTimeMillis() - shake.time > Shake.WINDOW;
            status.detail = shake.id;
            return status;
        }
        case "acceptProximityMatches": {
            Shake shake = shake(c.str(1));
            for (Object mid : c.list(2)) {
                Account other = store.accounts.get(mid);
                if (other != null && shake.matched(me.mid).contains(mid)) {
                    addFriend(me, other, 0, 5);
                }
            }
            return null;
        }
        case "closeProximityMatch":
            shake(c.str(1)).closed = System.currentTimeMillis();
            return null;
        default:
            return Services.UNKNOWN;
        }
    }

    private Shake shake(String id) {
        Object shake = store.records.get("shake:" + id);
        if (!(shake instanceof Shake)) {
            throw fault(ErrorCode.NOT_AVAILABLE_SESSION, "no such shake session");
        }
        return (Shake) shake;
    }

    /** A shake session: where and when an account shook its phone; its matching is over after the window. */
    final class Shake {
        static final long WINDOW = 10000;
        final String id;
        final String mid;
        final double latitude;
        final double longitude;
        final long time = System.currentTimeMillis();
        /** When the account closed it; 0 while open. */
        long closed;

        Shake(String id, String mid, Object latitude, Object longitude) {
            this.id = id;
            this.mid = mid;
            this.latitude = latitude instanceof Double ? (Double) latitude : 0;
            this.longitude = longitude instanceof Double ? (Double) longitude : 0;
        }

        /** The other accounts whose session is within a kilometre and the window of this one, and open when it opened. */
        List<String> matched(String viewer) {
            List<String> result = new ArrayList<String>();
            for (Object record : store.records.values()) {
                if (record instanceof Shake && record != this) {
                    Shake other = (Shake) record;
                    if ((other.closed == 0 || other.closed > time) && !other.mid.equals(mid) && Math.abs(other.time - time) < WINDOW
                            && Math.abs(other.latitude - latitude) < 0.01 && Math.abs(other.longitude - longitude) < 0.01
                            && !result.contains(other.mid)) {
                        result.add(other.mid);
                    }
                }
            }
            return result;
        }
    }

    // ---- chats: rooms, groups and messages

    private Chat chat(String id) {
        Chat chat = store.chats.get(id);
        if (chat == null) {
            throw fault(ErrorCode.NOT_FOUND, "no such chat: " + id);
        }
        return chat;
    }

    private Chat member(Account me, String id) {
        Chat chat = chat(id);
        if (!chat.members.contains(me.mid)) {
            throw fault(ErrorCode.NOT_A_MEMBER, "not a member of " + id);
        }
        return chat;
    }

    private List<Contact2> contacts(Account viewer, Collection<String> mids) {
        List<Contact2> result = new ArrayList<Contact2>();
        for (String mid : mids) {
            Account other = store.accounts.get(mid);
            if (other != null) {
                result.add(contact(viewer, other));
            }
        }
        return result;
    }

    private Group group(Account viewer, Chat chat, boolean withMembers) {
        Group group = new Group();
        group.id = chat.id;
        group.createdTime = chat.createdTime;
        group.name = chat.name;
        group.pictureStatus = chat.pictureStatus;
        group.picturePath = chat.picturePath;
        group.preventJoinByTicket = chat.preventJoinByTicket;
        GroupPreference preference = new GroupPreference();
        preference.invitationTicket = chat.invitationTicket;
        group.preference = preference;
        if (withMembers) {
            group.members = contacts(viewer, chat.members);
            group.invitees = contacts(viewer, chat.invitees);
        }
        Account creator = store.accounts.get(chat.creator);
        group.creator = creator == null ? null : contact(viewer, creator);
        Long joined = chat.joinTimes.get(viewer.mid);
        group.joinTime = joined == null ? 0L : joined;
        group.notify = !viewer.mutedChats.contains(chat.id);
        group.muted = viewer.mutedChats.contains(chat.id);
        return group;
    }

    private RoomData room(Account viewer, Chat chat) {
        RoomData room = new RoomData();
        room.mid = chat.id;
        room.createdTime = chat.createdTime;
        room.members = contacts(viewer, chat.members);
        room.muted = viewer.mutedChats.contains(chat.id);
        return room;
    }

    private List<String> others(Chat chat, Account me, Collection<String> mids) {
        List<String> result = new ArrayList<String>();
        for (String mid : mids) {
            if (!mid.equals(me.mid)) {
                result.add(mid);
            }
        }
        return result;
    }

    private void tellMembers(Chat chat, Account me, OperationType type, String p1, String p2, String p3) {
        for (String mid : new ArrayList<String>(chat.members)) {
            Account member = store.accounts.get(mid);
            if (member != null && member != me) {
                push(member, type, 0, p1, p2, p3);
            }
        }
    }

    private void invite(Chat chat, Account me, List<Object> mids, boolean room) {
        List<String> invited = new ArrayList<String>();
        for (Object mid : mids) {
            Account other = account((String) mid);
            if (other != me && !chat.members.contains(other.mid) && !other.blocks(me.mid)) {
                invited.add(other.mid);
                if (room) {
                    chat.members.add(other.mid);
                    chat.joinTimes.put(other.mid, System.currentTimeMillis());
                } else {
                    chat.invitees.add(other.mid);
                }
            }
        }
        String list = String.join(SEPARATOR, invited);
        OperationType type = room ? OperationType.NOTIFIED_INVITE_INTO_ROOM : OperationType.NOTIFIED_INVITE_INTO_GROUP;
        Set<String> told = new LinkedHashSet<String>(chat.members);
        told.addAll(invited);
        for (String mid : told) {
            Account other = store.accounts.get(mid);
            if (other != null && other != me && !list.isEmpty()) {
                push(other, type, 0, chat.id, me.mid, list);
            }
        }
    }

    /** A group that the account makes, with the others invited. */
    Chat newGroup(Account me, String name, int reqSeq, List<Object> invitees) {
        Chat chat = new Chat(store.newId('c'));
        chat.name = name;
        chat.creator = me.mid;
        chat.invitationTicket = store.newToken();
        chat.members.add(me.mid);
        chat.joinTimes.put(me.mid, System.currentTimeMillis());
        store.chats.put(chat.id, chat);
        push(me, OperationType.CREATE_GROUP, reqSeq, chat.id, null, null);
        invite(chat, me, invitees, false);
        if (!chat.invitees.isEmpty()) {
            // the creator's other devices, and the creating one, hear whom the new group invited
            push(me, OperationType.INVITE_INTO_GROUP, 0, chat.id, String.join(SEPARATOR, chat.invitees), null);
        }
        return chat;
    }

    private Object chats(Thrift.Call c, Account me) throws TException {
        switch (c.method) {
        case "createGroup":
            return group(me, newGroup(me, c.str(2), c.i32(1), c.list(3)), true);
        case "getGroup":
        case "getGroupInfo":
            return group(me, chat(c.str(1)), true);
        case "getGroupWithoutMembers":
            return group(me, chat(c.str(1)), false);
        case "getGroupIdsJoined":
        case "getGroupIdsInvited": {
            boolean joined = c.method.equals("getGroupIdsJoined");
            List<String> result = new ArrayList<String>();
            for (Chat chat : store.chats.values()) {
                if (chat.id.startsWith("c") && (joined ? chat.members : chat.invitees).contains(me.mid)) {
                    result.add(chat.id);
                }
            }
            return result;
        }
        case "isGroupMember":
            return chat(c.str(1)).members.contains(me.mid);
        case "acceptGroupInvitation": {
            Chat chat = chat(c.str(2));
            if (!chat.invitees.remove(me.mid)) {
                throw fault(ErrorCode.NOT_FOUND, "no invitation to " + chat.id);
            }
            chat.members.add(me.mid);
            chat.joinTimes.put(me.mid, System.currentTimeMillis());
            push(me, OperationType.ACCEPT_GROUP_INVITATION, c.i32(1), chat.id, null, null);
            tellMembers(chat, me, OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION, chat.id, me.mid, null);
            return null;
        }
        case "rejectGroupInvitation": {
            Chat chat = chat(c.str(2));
            chat.invitees.remove(me.mid);
            push(me, OperationType.REJECT_GROUP_INVITATION, c.i32(1), chat.id, null, null);
            return null;
        }
        case "cancelGroupInvitation": {
            Chat chat = member(me, c.str(2));
            List<String> canceled = new ArrayList<String>();
            for (Object mid : c.list(3)) {
                if (chat.invitees.remove(mid)) {
                    canceled.add((String) mid);
                }
            }
            push(me, OperationType.CANCEL_INVITATION_GROUP, c.i32(1), chat.id, String.join(SEPARATOR, canceled), null);
            tellMembers(chat, me, OperationType.NOTIFIED_CANCEL_INVITATION_GROUP, chat.id, me.mid, String.join(SEPARATOR, canceled));
            for (String mid : canceled) {
                Account invitee = store.accounts.get(mid);
                if (invitee != null) {
                    push(invitee, OperationType.NOTIFIED_CANCEL_INVITATION_GROUP, 0, chat.id, me.mid, mid);
                }
            }
            return null;
        }
        case "inviteIntoGroup": {
            Chat chat = member(me, c.str(2));
            invite(chat, me, c.list(3), false);
            push(me, OperationType.INVITE_INTO_GROUP, c.i32(1), chat.id, String.join(SEPARATOR, others(chat, me, chat.invitees)), null);
            return null;
        }
        case "kickoutFromGroup": {
            Chat chat = member(me, c.str(2));
            List<String> kicked = new ArrayList<String>();
            for (Object mid : c.list(3)) {
                if (chat.members.remove(mid)) {
                    kicked.add((String) mid);
                }
            }
            String list = String.join(SEPARATOR, kicked);
            push(me, OperationType.KICKOUT_FROM_GROUP, c.i32(1), chat.id, list, null);
            tellMembers(chat, me, OperationType.NOTIFIED_KICKOUT_FROM_GROUP, chat.id, me.mid, list);
            for (String mid : kicked) {
                Account gone = store.accounts.get(mid);
                if (gone != null) {
                    push(gone, OperationType.NOTIFIED_KICKOUT_FROM_GROUP, 0, chat.id, me.mid, mid);
                }
            }
            return null;
        }
        case "leaveGroup":
        case "leaveRoom": {
            boolean room = c.method.equals("leaveRoom");
            Chat chat = member(me, c.str(2));
            chat.members.remove(me.mid);
            push(me, room ? OperationType.LEAVE_ROOM : OperationType.LEAVE_GROUP, c.i32(1), chat.id, null, null);
            tellMembers(chat, me, room ? OperationType.NOTIFIED_LEAVE_ROOM : OperationType.NOTIFIED_LEAVE_GROUP, chat.id, me.mid, null);
            return null;
        }
        case "updateGroup": {
            Group update = c.object(2, Group.class);
            Chat chat = member(me, update.id);
            int attributes = 0;
            if (update.name != null && !update.name.equals(chat.name)) {
                chat.name = update.name;
                attributes |= 1;
            }
            if (update.picturePath != null && !update.picturePath.equals(chat.picturePath)) {
                chat.picturePath = update.picturePath;
                chat.pictureStatus = Long.toString(System.currentTimeMillis());
                attributes |= 2;
            }
            if (update.preventJoinByTicket != chat.preventJoinByTicket) {
                chat.preventJoinByTicket = update.preventJoinByTicket;
                attributes |= 4;
            }
            push(me, OperationType.UPDATE_GROUP, c.i32(1), chat.id, Integer.toString(attributes), null);
            tellMembers(chat, me, OperationType.NOTIFIED_UPDATE_GROUP, chat.id, me.mid, Integer.toString(attributes));
            return null;
        }
        case "updateGroupPreference": {
            Chat chat = member(me, c.str(2));
            for (Map.Entry<Object, Object> entry : c.<Object, Object>map(3).entrySet()) {
                GroupPreferenceKey key = Thrift.enumOf(GroupPreferenceKey.class, ((Number) entry.getKey()).intValue());
                if (key == GroupPreferenceKey.INVITATION_TICKET) {
                    chat.invitationTicket = store.newToken();
                }
            }
            push(me, OperationType.UPDATE_GROUPPREFERENCE, c.i32(1), chat.id, null, null);
            return null;
        }
        case "createRoom": {
            Chat chat = new Chat(store.newId('r'));
            chat.creator = me.mid;
            chat.members.add(me.mid);
            chat.joinTimes.put(me.mid, System.currentTimeMillis());
            store.chats.put(chat.id, chat);
            push(me, OperationType.CREATE_ROOM, c.i32(1), chat.id, null, null);
            invite(chat, me, c.list(2), true);
            return room(me, chat);
        }
        case "inviteIntoRoom": {
            Chat chat = member(me, c.str(2));
            invite(chat, me, c.list(3), true);
            push(me, OperationType.INVITE_INTO_ROOM, c.i32(1), chat.id, null, null);
            return null;
        }
        case "getContactStatus":
            return room(me, member(me, c.str(1)));
        case "sendMessage":
        case "sendMessageToMyHome":
            return send(me, c.i32(1), (Thrift.Struct) c.value(2), c.method.equals("sendMessageToMyHome"));
        case "sendChatChecked": {
            String chatId = c.str(2);
            String last = c.str(3);
            me.readMarks.put(chatId, last == null ? 0L : Long.parseLong(last));
            push(me, OperationType.SEND_CHAT_CHECKED, c.i32(1), chatId, last, null);
            for (String mid : readers(me, chatId)) {
                Account other = store.accounts.get(mid);
                String theirChat = chatId.startsWith("r") || chatId.startsWith("c") ? chatId : me.mid;
                push(other, OperationType.RECEIVE_MESSAGE_RECEIPT, 0, theirChat, me.mid, last);
            }
            return null;
        }
        case "sendChatRemoved":
            push(me, OperationType.SEND_CHAT_REMOVED, c.i32(1), c.str(2), c.str(3), null);
            return null;
        case "sendContentReceipt":
            push(me, OperationType.SEND_MESSAGE_RECEIPT, c.i32(1), c.str(2), c.str(3), null);
            return null;
        case "destroyMessage": {
            String chatId = c.str(2);
            String messageId = c.str(3);
            List<Thrift.Struct> kept = store.messages.get(Store.chatKey(me.mid, chatId));
            // the reader of a private message tells that it was seen: it leaves the box, and its sender is told
            boolean removed = kept != null && kept.removeIf(m -> messageId.equals(m.str("id")) && !me.mid.equals(m.str("from")));
            if (!removed) {
                throw fault(ErrorCode.MESSAGE_NOT_FOUND, "no message to you with that id");
            }
            for (String mid : readers(me, chatId)) {
                String theirChat = chatId.startsWith("r") || chatId.startsWith("c") ? chatId : me.mid;
                push(store.accounts.get(mid), OperationType.NOTIFIED_DESTROY_MESSAGE, 0, theirChat, messageId, me.mid);
            }
            return null;
        }
        case "removeAllMessages":
            push(me, OperationType.SEND_CHAT_REMOVED, c.i32(1), null, c.str(2), null);
            return null;
        case "getMessageBox": {
            // MessageBox as its read() takes it: 1 the chat id, 2 the count, 3 the last messages; the "myhome"
            // channel's box is the account's own feed (its posts to itself)
            List<Thrift.Struct> all = store.messages.get("myhome".equals(c.str(1)) ? Store.chatKey(c.str(2), c.str(2))
                    : Store.chatKey(me.mid, c.str(1)));
            int count = c.i32(3);
            return new Thrift.Struct(MessageBox.class).set((short) 1, TType.STRING, c.str(1))
                    .set((short) 2, TType.I64, (long) (all == null ? 0 : all.size()))
                    .set((short) 3, TType.LIST, all == null ? new ArrayList<Thrift.Struct>()
                            : new ArrayList<Thrift.Struct>(all.subList(Math.max(0, all.size() - count), all.size())));
        }
        case "getMessagesBySequenceNumber": {
            List<Thrift.Struct> all = store.messages.get(Store.chatKey(me.mid, c.str(1)));
            List<Thrift.Struct> result = new ArrayList<Thrift.Struct>();
            for (long i = Math.max(1, c.i64(3)); all != null && i <= Math.min(all.size(), c.i64(4)); i++) {
                result.add(all.get((int) i - 1));
            }
            return result;
        }
        default:
            return Services.UNKNOWN;
        }
    }

    /** The accounts besides the sender that read a chat: the other user, or the other members. */
    /**
     * A typing notice (/talk/typing, its body the chat's id): the account keeps it, and each other
     * member is to hear it as a push naming the chat as that member sees it; those, by member.
     */
    Map<String, String> typing(String token, byte[] body) {
        synchronized (store) {
            Account me = caller(token);
            me.typingIn = new String(body, java.nio.charset.StandardCharsets.UTF_8);
            Map<String, String> told = new LinkedHashMap<String, String>();
            for (String mid : readers(me, me.typingIn)) {
                told.put(mid, me.typingIn.startsWith("r") || me.typingIn.startsWith("c") ? me.typingIn : me.mid);
            }
            return told;
        }
    }

    private List<String> readers(Account me, String chatId) {
        List<String> result = new ArrayList<String>();
        if (chatId.startsWith("r") || chatId.startsWith("c")) {
            Chat chat = store.chats.get(chatId);
            if (chat != null) {
                result.addAll(others(chat, me, chat.members));
            }
        } else if (store.accounts.containsKey(chatId) && !chatId.equals(me.mid)) {
            result.add(chatId);
        }
        return result;
    }

    /**
     * Sends a message: it gets its id and time (a file's, until when its file is kept), is kept in
     * its chat, and goes to the sender as SEND_MESSAGE (with the request's number) and to each reader
     * as RECEIVE_MESSAGE. A reader who blocks the sender, or takes no messages from non-friends, gets
     * nothing.
     */
    Thrift.Struct send(Account me, int reqSeq, Thrift.Struct message, boolean home) {
        message = message == null ? null : message.as(Message3.class);
        if (message == null || message.str("to") == null && !home) {
            throw fault(ErrorCode.ILLEGAL_ARGUMENT, "a message needs a receiver");
        }
        String to = home ? me.mid : message.str("to");
        // toType as ChatType numbers it: 1 one-to-one, 2 room, 3 group
        if (to.startsWith("r") || to.startsWith("c")) {
            member(me, to);
            message.set("toType", to.startsWith("r") ? 2 : 3);
        } else {
            account(to);
            message.set("toType", 1);
        }
        boolean single = to.startsWith("u");
        String id = store.newMessageId();
        long now = System.currentTimeMillis();
        message.set("from", me.mid).set("to", to).set("id", id).set("createdTime", now).set("deliveredTime", now);
        Map<Object, Object> metadata = message.get("contentMetadata") instanceof Map
                ? (Map<Object, Object>) message.get("contentMetadata") : new HashMap<Object, Object>();
        if (home) {
            // a post of the account's own home feed, as the feed's reader tells them from its chats' messages
            metadata.put("channel", "myhome");
        }
        if (message.i64("contentType") == Thrift.enumValue(unnamed.ContentType.FILE)) {
            // a file message tells until when object storage keeps its file (milliseconds)
            metadata.put("FILE_EXPIRE_TIMESTAMP", Long.toString(now + Obs.FILE_KEPT_MS));
        }
        if (!metadata.isEmpty()) {
            message.set("contentMetadata", metadata);
        }
        store.messages.computeIfAbsent(Store.chatKey(me.mid, to), k -> new ArrayList<Thrift.Struct>()).add(message);
        store.push(me, OperationType.SEND_MESSAGE, reqSeq, to, id, null, message);
        for (String mid : home ? new ArrayList<String>() : readers(me, to)) {
            Account reader = store.accounts.get(mid);
            if (reader.blocks(me.mid) || single && !reader.isFriend(me.mid) && !settings(reader).privacyReceiveMessagesFromNotFriend) {
                continue;
            }
            if (single && !reader.contacts.containsKey(me.mid)) {
                reader.relation(me.mid).status = ContactStatus.RECOMMEND;
            }
            store.push(reader, OperationType.RECEIVE_MESSAGE, 0, to, id, null, message);
        }
        return message;
    }
}
