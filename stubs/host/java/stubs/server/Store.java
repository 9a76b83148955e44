package stubs.server;

import java.io.PrintStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ContactStatus;
import unnamed.Operation;
import unnamed.OperationType;
import unnamed.Settings2;

/**
 * Stand-in server part (not the app): what the stand-in server knows, in memory. Accounts made by
 * phone verification with their sessions, devices, profile, settings and contacts; chats (rooms
 * and groups) with their messages and read marks; the operations each account fetches, numbered
 * by its own revision; and the smaller records of the other services. Every change happens under
 * the store's lock, and a new operation wakes the long polls that wait for it.
 */
final class Store {

    final PrintStream console;
    private final SecureRandom random = new SecureRandom();

    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    final Map<String, Verification> verifications = new HashMap<String, Verification>();
    final Map<String, Chat> chats = new LinkedHashMap<String, Chat>();
    /** The long polls that wait now, by the connection that sent them. */
    private final Map<Object, Integer> waiting = new HashMap<Object, Integer>();
    private final Set<Object> woken = new LinkedHashSet<Object>();
    /** Shared records of the services other than talk: notices, official accounts, channels. */
    final Map<String, Object> records = new LinkedHashMap<String, Object>();

    Store(PrintStream console) {
        this.console = console;
    }

    /** One account. Its mid is "u" and 32 hex digits, as the app's ids are. */
    static final class Account {
        final String mid;
        String phone;
        String region;
        String name = "";
        String statusMessage = "";
        String picturePath;
        String pictureStatus;
        String userid;
        String email;
        String password;
        /** The error every call of the account is answered with (an app too old, a device no longer allowed ...). */
        unnamed.ErrorCode refusal;
        boolean searchableByUserid = true;
        boolean emailConfirmed;
        String migrationPincode;
        String ticket;
        final Map<String, String> tokens = new LinkedHashMap<String, String>();
        final Map<String, Device> devices = new LinkedHashMap<String, Device>();
        final Map<String, Relation> contacts = new LinkedHashMap<String, Relation>();
        final Set<String> blockedRecommendations = new LinkedHashSet<String>();
        Settings2 settings = new Settings2();
        final Map<String, String> preferences = new LinkedHashMap<String, String>();
        final Map<String, Long> readMarks = new HashMap<String, Long>();
        final Set<String> mutedChats = new LinkedHashSet<String>();
        /** The chat the account last said it types in (/talk/typing). */
        String typingIn;
        final List<Thrift.Struct> operations = new ArrayList<Thrift.Struct>();
        long revision;
        long profileRevision;
        long settingsRevision;
        Object keychain;
        long createdTime = System.currentTimeMillis();
        // ---- the other services: coins and call credit stay 0 unless a test sets them
        int coins;
        int callCredit;
        final Map<String, Long> owned = new LinkedHashMap<String, Long>();
        final List<Object[]> presents = new ArrayList<Object[]>();
        final List<Object> coinHistory = new ArrayList<Object>();
        final List<Object> paidCalls = new ArrayList<Object>();
        final Map<String, Long> approvedChannels = new LinkedHashMap<String, Long>();
        final Set<String> quietChannels = new LinkedHashSet<String>();
        /** Set for an official (buddy) account: what the buddy directory shows of it. */
        Object buddy;

        Account(String mid) {
            this.mid = mid;
        }

        Relation relation(String other) {
            Relation relation = contacts.get(other);
            if (relation == null) {
                relation = new Relation();
                contacts.put(other, relation);
            }
            return relation;
        }

        boolean isFriend(String other) {
            Relation relation = contacts.get(other);
            return relation != null && relation.status == ContactStatus.FRIEND;
        }

        boolean blocks(String other) {
            Relation relation = contacts.get(other);
            return relation != null && (relation.status == ContactStatus.FRIEND_BLOCKED
                    || relation.status == ContactStatus.RECOMMEND_BLOCKED || relation.status == ContactStatus.DELETED_BLOCKED);
        }
    }

    /** What one account keeps about another: the friendship and the flags set on it. */
    static final class Relation {
        ContactStatus status = ContactStatus.RECOMMEND;
        boolean hidden;
        long favorite;
        String customName;
        boolean notificationDisabled;
        int addedBy;
        long createdTime = System.currentTimeMillis();
    }

    /** A device or desktop signed in to an account, with the token its requests carry. */
    static final class Device {
        final String id;
        final String name;
        final String token;
        final long loginTime = System.currentTimeMillis();

        Device(String id, String name, String token) {
            this.id = id;
            this.name = name;
            this.token = token;
        }
    }

    /** A phone verification: the number, the PIN sent to it, and whether it was entered. */
    static final class Verification {
        final String id;
        final String phone;
        final String region;
        String pin;
        boolean verified;
        String udid;
        String deviceName;

        Verification(String id, String phone, String region) {
            this.id = id;
            this.phone = phone;
            this.region = region;
        }
    }

    /** A room ("r" id) or a group ("c" id): its members, invitees and messages. */
    static final class Chat {
        final String id;
        String name;
        String creator;
        String picturePath;
        String pictureStatus;
        boolean preventJoinByTicket;
        String invitationTicket;
        final long createdTime = System.currentTimeMillis();
        final Set<String> members = new LinkedHashSet<String>();
        final Set<String> invitees = new LinkedHashSet<String>();
        final Map<String, Long> joinTimes = new HashMap<String, Long>();

        Chat(String id) {
            this.id = id;
        }
    }

    /** The sticker and shop products (the app's Product structs) by product id; added by tests. */
    final Map<String, Object> products = new LinkedHashMap<String, Object>();
    /** What coins and call credit sell as (the app's ChargeItem and CallCreditProduct); coins from the catalogue. */
    final List<Object> coinProducts = new ArrayList<Object>();
    final List<Object> creditProducts = new ArrayList<Object>();
    /** Paid-call rates per country calling code, in credit per minute; set by tests. */
    final Map<String, Integer> rates = new LinkedHashMap<String, Integer>();
    /** The calling code of each country (ISO code) that a rate was set for; the price table asks by country. */
    final Map<String, String> rateCountries = new LinkedHashMap<String, String>();
    /** The currencies prices are shown in (the app's PlanInfo structs); added by tests. */
    final List<Object> currencies = new ArrayList<Object>();
    /** Places that the spot search finds (the app's PlaceSearchInfo structs); added by tests. */
    final List<Object> spots = new ArrayList<Object>();
    /** Places to call that the paid-call spot map finds near a point (the app's NearbyItem structs); added by tests. */
    final List<Object> nearby = new ArrayList<Object>();
    /** The logs the app posted to /log/*, as they came. */
    final List<byte[]> logs = new ArrayList<byte[]>();
    /** Channel names by channel id; a channel the app names is known from its first approval. */
    final Map<String, String> channels = new LinkedHashMap<String, String>();
    /** This server's host and port, where the pages it names are served. */
    String address;
    /** The channels whose entry page the catalogue holds (served at /channels/<id>). */
    final java.util.Set<String> channelPages = new java.util.HashSet<String>();
    /** The channels whose pages may call every plugin API (the catalogue's "allApiUsable"). */
    final java.util.Set<String> allApiChannels = new java.util.HashSet<String>();

    /** The messages (Message3 structs) of each chat by its key: a room or group id, or the pair of users. */
    final Map<String, List<Thrift.Struct>> messages = new HashMap<String, List<Thrift.Struct>>();

    // ---- ids

    String newId(char kind) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder().append(kind);
        for (byte b : bytes) {
            id.append(String.format("%02x", b & 0xff));
        }
        return id.toString();
    }

    String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    String newPin() {
        return String.format("%04d", random.nextInt(10000));
    }

    private long messageIds = System.currentTimeMillis();

    synchronized String newMessageId() {
        return Long.toString(++messageIds);
    }

    // ---- lookups

    synchronized Account byToken(String token) {
        if (token == null) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (account.tokens.containsKey(token)) {
                return account;
            }
        }
        return null;
    }

    synchronized Account byPhone(String phone) {
        for (Account account : accounts.values()) {
            if (phone != null && phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    synchronized Account byUserid(String userid) {
        for (Account account : accounts.values()) {
            if (userid != null && account.userid != null && userid.equalsIgnoreCase(account.userid)) {
                return account;
            }
        }
        return null;
    }

    synchronized Account byEmail(String email) {
        for (Account account : accounts.values()) {
            if (email != null && email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    synchronized Account byTicket(String ticket) {
        for (Account account : accounts.values()) {
            if (ticket != null && ticket.equals(account.ticket)) {
                return account;
            }
        }
        return null;
    }

    /** The key of a chat's messages: a room or group id, or the two users of a one-to-one chat. */
    static String chatKey(String from, String to) {
        if (to.startsWith("r") || to.startsWith("c")) {
            return to;
        }
        return from.compareTo(to) < 0 ? from + ":" + to : to + ":" + from;
    }

    // ---- operations

    /** Adds an operation for the account, numbered by its next revision, and wakes its long polls. */
    synchronized Thrift.Struct push(Account account, OperationType type, int reqSeq, String param1, String param2,
            String param3, Thrift.Struct message) {
        Thrift.Struct operation = new Thrift.Struct(Operation.class).set("revision", ++account.revision)
                .set("createdTime", System.currentTimeMillis()).set("type", type).set("reqSeq", reqSeq)
                .set("param1", param1).set("param2", param2).set("param3", param3).set("message", message);
        account.operations.add(operation);
        notifyAll();
        return operation;
    }

    /**
     * The account's operations after the revision, at most count of them. With a wait, a call
     * that finds none holds until one comes, the wait ends or its connection is woken.
     */
    synchronized List<Thrift.Struct> fetch(Account account, long revision, int count, long waitMillis, Object connection)
            throws InterruptedException {
        long end = System.currentTimeMillis() + waitMillis;
        while (true) {
            List<Thrift.Struct> result = new ArrayList<Thrift.Struct>();
            for (Thrift.Struct operation : account.operations) {
                if (operation.i64("revision") > revision && (count <= 0 || result.size() < count)) {
                    result.add(operation);
                }
            }
            long left = end - System.currentTimeMillis();
            if (!result.isEmpty() || left <= 0 || woken.remove(connection)) {
                return result;
            }
            Integer held = waiting.get(connection);
            waiting.put(connection, held == null ? 1 : held + 1);
            try {
                wait(left);
            } finally {
                held = waiting.get(connection);
                if (held == null || held <= 1) {
                    waiting.remove(connection);
                } else {
                    waiting.put(connection, held - 1);
                }
            }
        }
    }

    /** Ends the long polls that the connection holds now. */
    synchronized void wake(Object connection) {
        if (waiting.containsKey(connection)) {
            woken.add(connection);
            notifyAll();
        }
    }

    /** Prints what a real server would send to a phone or a mailbox. */
    void tell(String what) {
        console.println("[stand-in] " + what);
        console.flush();
    }
}
