package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

import jp.quatenex.line.barato.common.access.AppId;

import stubs.server.Store.Account;
import unnamed.ApprovedChannelInfo;
import unnamed.BuddyDetail;
import unnamed.BuddyOnAir;
import unnamed.ChannelErrorCode;
import unnamed.ChannelException;
import unnamed.ChannelDomain;
import unnamed.ChannelInfoResult;
import unnamed.ChannelSetting;
import unnamed.ChannelSettings;
import unnamed.ChannelTokenResult;
import unnamed.ChatRequestHandle;
import unnamed.CoinUseItem;
import unnamed.CoinUseRequest;
import unnamed.Contact2;
import unnamed.ErrorCode;
import unnamed.OverUnderStatus;
import unnamed.PopularBuddyList;
import unnamed.QueryBuddyContact;
import unnamed.RecordInfo;
import unnamed.RequestTokenResponse;
import unnamed.SecurityCenterResult;
import unnamed.UserAgeCheckResult;

/**
 * Stand-in server part (not the app): the official (buddy) accounts and the channels with the
 * tokens that they issue to an account (the messenger's own services' without a consent), and the
 * outside checks: the carriers' age check (Carriers; docomo's OpenID check answers that the age is
 * not known), SNS (Facebook) sign-in fails.
 */
final class Directory {

    /** The methods this part answers; Services routes them here. */
    static final java.util.Set<String> METHODS = new java.util.HashSet<String>(java.util.Arrays.asList(
            "retrieveRequestToken", "retrieveOpenIdAuthUrlWithDocomo", "checkUserAge", "checkUserAgeWithDocomo",
            "getSnsMyProfile", "getSnsFriends", "getNewlyReleasedBuddyIds", "getCountriesHavingBuddy",
            "getPromotedBuddyContacts", "getBuddyContacts", "findBuddyContactsByQuery", "getPopularBuddyLists",
            "getPopularBuddyBanner", "getBuddyDetail", "getBuddyOnAir", "getRichMenuContents",
            "approveChannelAndIssueChannelToken", "issueChannelToken", "getApprovedChannels", "getChannelInfo",
            "revokeChannel", "getChannelSettings", "updateChannelSettings", "getChannelNotificationSettings",
            "getChannelNotificationSetting", "updateChannelNotificationSetting", "getFriendChannelMatrices",
            "reserveCoinUse", "syncChannelData", "issueRequestTokenWithAuthScheme", "issueTokenForAccountMigration",
            "issueTokenForAccountMigrationSettings"));

    private final Store store;
    private final Talk talk;
    final Carriers carriers;

    Directory(Store store, Talk talk) {
        this.store = store;
        this.talk = talk;
        this.carriers = new Carriers(store);
    }

    Object call(Thrift.Call c) throws TException {
        synchronized (store) {
            switch (c.method) {
            case "retrieveRequestToken":
                return carriers.requestToken(c);
            case "retrieveOpenIdAuthUrlWithDocomo":
                throw Talk.fault(ErrorCode.EXTERNAL_SERVICE_NOT_AVAILABLE, "docomo's age check is not available");
            case "checkUserAge":
                return carriers.checkUserAge(c);
            case "checkUserAgeWithDocomo": {
                UserAgeCheckResult result = new UserAgeCheckResult();
                result.status = OverUnderStatus.UNDEFINED;
                return result;
            }
            case "getSnsMyProfile":
            case "getSnsFriends":
                throw Talk.fault(ErrorCode.INVALID_SNS_ACCESS_TOKEN, "SNS sign-in is not available");
            default:
                break;
            }
            Account me = talk.caller(c);
            Object result = buddies(c, me);
            return result != Services.UNKNOWN ? result : channels(c, me);
        }
    }

    // ---- official accounts

    private List<Account> officials() {
        List<Account> result = new ArrayList<Account>();
        for (Account account : store.accounts.values()) {
            if (account.buddy != null) {
                result.add(account);
            }
        }
        return result;
    }

    private Contact2 contact(Account me, Account buddy) {
        Contact2 contact = talk.contact(me, buddy);
        contact.buddy = true;
        return contact;
    }

    private Account official(String mid) {
        Account account = store.accounts.get(mid);
        if (account == null || account.buddy == null) {
            throw Talk.fault(ErrorCode.NOT_FOUND, "no official account " + mid);
        }
        return account;
    }

    private List<Contact2> page(Account me, List<Account> accounts, int from, int count) {
        List<Contact2> result = new ArrayList<Contact2>();
        for (int i = Math.max(0, from); i < accounts.size() && (count <= 0 || result.size() < count); i++) {
            result.add(contact(me, accounts.get(i)));
        }
        return result;
    }

    private Object buddies(Thrift.Call c, Account me) throws TException {
        switch (c.method) {
        case "getNewlyReleasedBuddyIds": {
            Map<String, Long> result = new LinkedHashMap<String, Long>();
            for (Account buddy : officials()) {
                result.put(buddy.mid, buddy.createdTime);
            }
            return result;
        }
        case "getCountriesHavingBuddy": {
            List<String> result = new ArrayList<String>();
            for (Account buddy : officials()) {
                if (buddy.region != null && !result.contains(buddy.region)) {
                    result.add(buddy.region);
                }
            }
            return result;
        }
        case "getPromotedBuddyContacts":
            return page(me, officials(), 0, 0);
        case "getBuddyContacts":
            return page(me, officials(), c.i32(5), c.i32(6));
        case "findBuddyContactsByQuery": {
            List<Account> found = new ArrayList<Account>();
            String query = c.str(4) == null ? "" : c.str(4).toLowerCase();
            for (Account buddy : officials()) {
                if (buddy.name.toLowerCase().contains(query)) {
                    found.add(buddy);
                }
            }
            List<QueryBuddyContact> result = new ArrayList<QueryBuddyContact>();
            for (Contact2 contact : page(me, found, c.i32(5), c.i32(6))) {
                QueryBuddyContact hit = new QueryBuddyContact();
                hit.contact = contact;
                hit.buddyDetail = (BuddyDetail) store.accounts.get(contact.mid).buddy;
                result.add(hit);
            }
            return result;
        }
        case "getPopularBuddyLists": {
            List<PopularBuddyList> result = new ArrayList<PopularBuddyList>();
            if (!officials().isEmpty()) {
                PopularBuddyList list = new PopularBuddyList();
                list.name = "Popular";
                list.buddies = page(me, officials(), 0, 0);
                result.add(list);
            }
            return result;
        }
        case "getPopularBuddyBanner":
            throw Talk.fault(ErrorCode.NOT_FOUND, "no banner");
        case "getBuddyDetail": {
            Account user = store.accounts.get(c.str(4));
            if (user != null && user.buddy == null) {
                // a user who is no official account: a detail of no category (the QR code's finder asks so)
                BuddyDetail detail = new BuddyDetail();
                detail.mid = user.mid;
                return detail;
            }
            Account buddy = official(c.str(4));
            BuddyDetail detail = (BuddyDetail) buddy.buddy;
            detail.mid = buddy.mid;
            detail.memberCount = 0;
            for (Account account : store.accounts.values()) {
                if (account.isFriend(buddy.mid)) {
                    detail.memberCount++;
                }
            }
            return detail;
        }
        case "getBuddyOnAir": {
            BuddyOnAir onAir = new BuddyOnAir();
            onAir.mid = official(c.str(4)).mid;
            return onAir;
        }
        case "getRichMenuContents": {
            ChatRequestHandle handle = new ChatRequestHandle();
            Account buddy = official(c.str(1));
            handle.contents = buddy.preferences.get("richMenu");
            handle.revision = buddy.profileRevision;
            return handle;
        }
        default:
            return Services.UNKNOWN;
        }
    }

    // ---- channels: an account approves a channel, which then issues it tokens

    private static Thrift.Fault channelFault(ChannelErrorCode code, String detail) {
        ChannelException fault = new ChannelException();
        fault.errorCode = code;
        fault.detail = detail;
        return new Thrift.Fault(fault);
    }

    private ChannelInfoResult info(String channelId) {
        if (channelId == null || channelId.isEmpty()) {
            throw channelFault(ChannelErrorCode.ILLEGAL_ARGUMENT, "no channel id");
        }
        ChannelInfoResult info = new ChannelInfoResult();
        info.channelId = channelId;
        info.name = store.channels.containsKey(channelId) ? store.channels.get(channelId) : channelId;
        info.lcsAllApiUsable = store.allApiChannels.contains(channelId);
        return info;
    }

    private ChannelTokenResult token(Account me, String channelId) {
        ChannelTokenResult result = new ChannelTokenResult();
        result.token = store.newToken();
        result.expiration = System.currentTimeMillis() + 24L * 3600 * 1000;
        me.tokens.put(result.token, "channel:" + channelId);
        return result;
    }

    /** The messenger's own services (timeline, home, note, album) are channels of every account, with no consent. */
    private static boolean ownService(String channelId) {
        for (AppId app : AppId.values()) {
            if (channelId.equals(app.alphaId) || channelId.equals(app.betaId) || channelId.equals(app.releaseId)) {
                return true;
            }
        }
        return false;
    }

    private ChannelSetting setting(Account me, String channelId) {
        ChannelSetting setting = new ChannelSetting();
        setting.channelId = channelId;
        setting.name = info(channelId).name;
        setting.title = setting.name;
        setting.messageReceivable = !me.quietChannels.contains(channelId);
        setting.notificationReceivable = !me.quietChannels.contains(channelId);
        return setting;
    }

    @SuppressWarnings("unchecked")
    private Object channels(Thrift.Call c, Account me) throws TException {
        switch (c.method) {
        case "approveChannelAndIssueChannelToken": {
            String channelId = c.str(1);
            if (!store.channels.containsKey(channelId)) {
                store.channels.put(channelId, info(channelId).name);
            }
            me.approvedChannels.put(channelId, System.currentTimeMillis());
            return token(me, channelId);
        }
        case "issueChannelToken":
            if (!me.approvedChannels.containsKey(c.str(1)) && !ownService(c.str(1))) {
                throw channelFault(ChannelErrorCode.NEED_PERMISSION_APPROVAL, "the channel is not approved: " + c.str(1));
            }
            return token(me, c.str(1));
        case "getApprovedChannels": {
            List<ApprovedChannelInfo> result = new ArrayList<ApprovedChannelInfo>();
            for (Map.Entry<String, Long> approved : me.approvedChannels.entrySet()) {
                ApprovedChannelInfo channel = new ApprovedChannelInfo();
                channel.channelInfo = info(approved.getKey());
                channel.approvedAt = approved.getValue();
                result.add(channel);
            }
            return result;
        }
        case "getChannelInfo": {
            ChannelInfoResult info = info(c.str(1));
            if (store.channelPages.contains(info.channelId)) {
                info.entryPageUrl = "https://" + store.address + "/channels/" + info.channelId;
            }
            return info;
        }
        case "revokeChannel":
            if (me.approvedChannels.remove(c.str(1)) == null) {
                throw channelFault(ChannelErrorCode.ILLEGAL_ARGUMENT, "the channel is not approved: " + c.str(1));
            }
            String revoked = "channel:" + c.str(1);
            me.tokens.values().removeIf(v -> v.equals(revoked));
            return null;
        case "getChannelSettings": {
            ChannelSettings settings = new ChannelSettings();
            settings.messageReceivable = !me.quietChannels.contains("*");
            settings.notificationReceivable = !me.quietChannels.contains("*");
            return settings;
        }
        case "updateChannelSettings": {
            Thrift.Struct settings = ((Thrift.Struct) c.value(1)).as(ChannelSettings.class);
            if (Boolean.FALSE.equals(settings.get("messageReceivable"))) {
                me.quietChannels.add("*");
            } else {
                me.quietChannels.remove("*");
            }
            return null;
        }
        case "getChannelNotificationSettings": {
            List<ChannelSetting> result = new ArrayList<ChannelSetting>();
            for (String channelId : me.approvedChannels.keySet()) {
                result.add(setting(me, channelId));
            }
            return result;
        }
        case "getChannelNotificationSetting": {
            List<ChannelSetting> result = new ArrayList<ChannelSetting>();
            result.add(setting(me, c.str(1)));
            return result;
        }
        case "updateChannelNotificationSetting":
            for (Object item : c.list(1)) {
                Thrift.Struct setting = (Thrift.Struct) item;
                // ChannelSetting as its write() numbers it: 1 channelId, 4 messageReceivable
                String channelId = (String) setting.values.get((short) 1);
                if (Boolean.FALSE.equals(setting.values.get((short) 4))) {
                    me.quietChannels.add(channelId);
                } else {
                    me.quietChannels.remove(channelId);
                }
            }
            return null;
        case "getFriendChannelMatrices": {
            Map<String, List<String>> result = new LinkedHashMap<String, List<String>>();
            for (Object channelId : c.list(1)) {
                List<String> friends = new ArrayList<String>();
                for (Account other : store.accounts.values()) {
                    if (me.isFriend(other.mid) && other.approvedChannels.containsKey(channelId)) {
                        friends.add(other.mid);
                    }
                }
                result.put((String) channelId, friends);
            }
            return result;
        }
        case "reserveCoinUse": {
            // channel items bought with coins, paid from the balance: nobody has coins unless a test set them
            int price = 0;
            for (Object item : (List<?>) c.struct(1, CoinUseRequest.class).get("items")) {
                price += ((Number) ((Thrift.Struct) item).as(CoinUseItem.class).get("amount")).intValue();
            }
            if (price > me.coins) {
                throw channelFault(ChannelErrorCode.ILLEGAL_ARGUMENT, "not enough coins: " + price + " asked, " + me.coins + " held");
            }
            me.coins -= price;
            return store.newId('o');
        }
        case "syncChannelData": {
            RecordInfo record = new RecordInfo();
            record.channelInfos = new ArrayList<ChannelInfoResult>();
            for (String channelId : me.approvedChannels.keySet()) {
                record.channelInfos.add(info(channelId));
            }
            // the channel domains: this server, over https as the catalogue links them, when it serves the page of a
            // channel that may use every API
            record.channelDomains = new ArrayList<ChannelDomain>();
            for (String channelId : store.allApiChannels) {
                if (store.channelPages.contains(channelId) && record.channelDomains.isEmpty()) {
                    ChannelDomain domain = new ChannelDomain();
                    domain.host = "https://" + store.address;
                    record.channelDomains.add(domain);
                }
            }
            record.revision = me.approvedChannels.size();
            return record;
        }
        case "issueRequestTokenWithAuthScheme": {
            // another app's sign-in, asked once the user allowed its channel on the consent page (whose own script
            // is not rebuilt): a channel of the catalogue is approved for the account; another is refused
            if (!store.channels.containsKey(c.str(1))) {
                throw channelFault(ChannelErrorCode.ILLEGAL_ARGUMENT, "no channel " + c.str(1));
            }
            me.approvedChannels.putIfAbsent(c.str(1), System.currentTimeMillis());
            RequestTokenResponse response = new RequestTokenResponse();
            response.requestToken = token(me, c.str(1)).token;
            response.returnUrl = c.str(4);
            return response;
        }
        // ---- account migration: the security center's pages are not rebuilt, so no check is asked
        case "issueTokenForAccountMigration":
        case "issueTokenForAccountMigrationSettings": {
            SecurityCenterResult result = new SecurityCenterResult();
            result.skip = true;
            return result;
        }
        default:
            return Services.UNKNOWN;
        }
    }
}
