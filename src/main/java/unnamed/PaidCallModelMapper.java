/*
 * Converts paid-call server responses and requests to and from the paid-call model types: spots,
 * dial results, phone lookups, rates, call and coin histories, purchase products and history
 * requests. Each method copies field by field, and every public method except toCallMember returns
 * null for null input. toCallHistory and toPurchaseHistory still build a page when only the inner
 * list is null. Enums cross between the two sides either by numeric value or by constant name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.model.BonusInfo;
import jp.quatenex.line.barato.paidcall.model.PayloadType;
import jp.quatenex.line.barato.paidcall.model.PurchaseHistoryPage;
import jp.quatenex.line.barato.paidcall.model.PurchaseHistoryRequest;
import jp.quatenex.line.barato.paidcall.model.PaidCallResult;
import jp.quatenex.line.barato.paidcall.model.PaymentMethod;
import jp.quatenex.line.barato.paidcall.model.PhoneLookupResult;
import jp.quatenex.line.barato.paidcall.model.UseHistoryPage;
import jp.quatenex.line.barato.paidcall.model.CallHistoryEntry;
import jp.quatenex.line.barato.paidcall.model.CallRate;
import jp.quatenex.line.barato.paidcall.model.CallType;
import jp.quatenex.line.barato.paidcall.model.CoinHistoryItem;
import jp.quatenex.line.barato.paidcall.model.ProductType;
import jp.quatenex.line.barato.paidcall.model.PurchaseRequest;
import jp.quatenex.line.barato.paidcall.model.SpotCategory;
import jp.quatenex.line.barato.paidcall.model.SpotInfo;

public final class PaidCallModelMapper {
    /**
     * The category crosses by enum constant name through SpotCategory.fromName; a null category
     * throws here.
     */
    public static SpotInfo toCallMember(SpotItem spotItem) {
        SpotInfo wrapper;
        wrapper = new SpotInfo();
        wrapper.mid = spotItem.mid;
        wrapper.name = spotItem.name;
        wrapper.phone = spotItem.phone;
        wrapper.freePhoneCallable = spotItem.freePhoneCallable;
        wrapper.category = SpotCategory.fromName(spotItem.category.name());
        wrapper.countryAreaCode = spotItem.countryAreaCode;
        return wrapper;
    }

    /**
     * A null response gives null. Server and call stay null when host or dialing is absent. The
     * token is both the server's one-time password and the call credential.
     */
    public static PaidCallResult toCallResult(PaidCallResponse response) {
        PaidCallResult result = null;
        if (response != null) {
            result = new PaidCallResult();
            if (response.host != null) {
                result.server = new PaidCallResult.Server();
                result.server.host = response.host.address;
                result.server.otp = response.token;
                result.server.zone = response.host.region;
            }
            result.credential = response.token;
            if (response.dialing != null) {
                result.call = new PaidCallResult.Call();
                result.call.domain = response.dialing.serviceDomain;
                result.call.remaining = response.dialing.balance;
                result.call.required = response.dialing.rate;
                // The call type is mapped by the server enum's numeric value.
                result.call.type = CallType.from(response.dialing.type.getValue());
            }
        }
        return result;
    }

    /**
     * A null response gives null. The dialing becomes the caller entry, charged by its product
     * type; a null spot list stays null rather than becoming an empty list.
     */
    public static PhoneLookupResult toLookupResult(PaidCallResponse response) {
        PhoneLookupResult result = null;
        if (response != null) {
            result = new PhoneLookupResult();
            if (response.dialing != null) {
                result.callerName = new jp.quatenex.line.barato.paidcall.model.PaidCallDialing();
                // The payment method comes from the dialing's productType, not from its type as in
                // toCallResult.
                result.callerName.type = PaymentMethod.fromCode(response.dialing.productType.getValue());
                result.callerName.rate = response.dialing.rate;
                result.callerName.balance = response.dialing.balance;
                result.callerName.displayCode = response.dialing.displayCode;
                result.callerName.planName = response.dialing.productName;
            }
            if (response.spotItems != null) {
                List spotList = new ArrayList();
                // Each spot goes through toCallMember, so a single spot with a null category fails
                // the whole lookup.
                for (SpotItem spotItem : (List<SpotItem>) response.spotItems) {
                    spotList.add(toCallMember(spotItem));
                }
                result.spots = spotList;
            }
        }
        return result;
    }

    /**
     * Each PaidCallUserRate becomes a CallRate built from country code, rate, rate division and
     * rate name, in order; null gives null and an empty list gives an empty list.
     */
    public static List toContactEntries(List rates) {
        if (rates != null) {
            List list = new ArrayList();
            for (PaidCallUserRate paidCallUserRate : (List<PaidCallUserRate>) rates) {
                list.add(new CallRate(paidCallUserRate.countryCode, paidCallUserRate.rate, paidCallUserRate.rateDivision, paidCallUserRate.rateName));
            }
            return list;
        }
        return null;
    }

    /**
     * Null histories give a UseHistoryPage with a null list. Null entries are kept as null entries,
     * so positions match the response.
     */
    public static UseHistoryPage toCallHistory(ChatRoomInfo2 historyResponse) {
        UseHistoryPage callHistory = null;
        if (historyResponse != null) {
            List list = null;
            if (historyResponse.histories != null) {
                list = new ArrayList();
                for (RoomMemberInfo roomMemberInfo : (List<RoomMemberInfo>) historyResponse.histories) {
                    CallHistoryEntry historyWrapper;
                    if (roomMemberInfo == null) {
                        historyWrapper = null;
                    } else {
                        // CallType and ProductType both come from the server enums' numeric
                        // values, so a null type or productType throws.
                        historyWrapper = new CallHistoryEntry(roomMemberInfo.seq, CallType.from(roomMemberInfo.type.getValue()), roomMemberInfo.dialedNumber, roomMemberInfo.calledNumber, roomMemberInfo.toMid, roomMemberInfo.toName, roomMemberInfo.setupTime, roomMemberInfo.startTime, roomMemberInfo.endTime, roomMemberInfo.duration, roomMemberInfo.terminate, ProductType.from(roomMemberInfo.productType.getValue()), roomMemberInfo.productName, roomMemberInfo.unit);
                    }
                    list.add(historyWrapper);
                }
            }
            callHistory = new UseHistoryPage(list, historyResponse.hasNext);
        }
        return callHistory;
    }

    /**
     * Each CallCreditProduct becomes a PurchaseRequest carrying product id, name, price, currency,
     * coin and bonus amounts, display price and description; null gives null.
     */
    public static List toCallInfoList(List chargeItems) {
        if (chargeItems != null) {
            List list = new ArrayList();
            for (CallCreditProduct chargeItem : (List<CallCreditProduct>) chargeItems) {
                list.add(new PurchaseRequest(chargeItem.productId, chargeItem.productName, chargeItem.price, chargeItem.currency, chargeItem.coinAmount, chargeItem.bonusAmount, chargeItem.displayPrice, chargeItem.description));
            }
            return list;
        }
        return null;
    }

    /**
     * The page asks for 20 entries from offset on, up to endDate. The store maps by its name, so a
     * store that the coin service does not know gives no store code.
     */
    public static CoinHistoryCondition toPayload(PurchaseHistoryRequest detail) {
        CoinHistoryCondition payload = null;
        if (detail != null) {
            AppStoreCode appStoreCode = null;
            for (AppStoreCode code : AppStoreCode.values()) {
                // A null store skips every comparison and leaves the store code null.
                if (detail.store != null && code.name().equals(detail.store.name())) {
                    appStoreCode = code;
                }
            }
            payload = new CoinHistoryCondition(detail.offset, detail.language, detail.endDate, appStoreCode);
        }
        return payload;
    }

    public static PurchaseHistoryPage toPurchaseHistory(CoinHistoryResult result) {
        PurchaseHistoryPage page = null;
        if (result != null) {
            // Histories are mapped with null entries kept.
            page = new PurchaseHistoryPage(toParticipantList(result.historys), result.hasNext);
        }
        return page;
    }

    /**
     * Null entries stay null so positions match; each other CoinHistory becomes a CoinHistoryItem
     * with two zeros and two nulls in fixed positions, and its payload becomes a BonusInfo, or
     * null when there is none.
     */
    private static List toParticipantList(List histories) {
        if (histories != null) {
            List list = new ArrayList();
            for (CoinHistory coinHistory : (List<CoinHistory>) histories) {
                CoinHistoryItem participant = null;
                if (coinHistory != null) {
                    BonusInfo chargeBonusWrapper;
                    ChargeBonus chargeBonus = coinHistory.payload;
                    if (chargeBonus == null) {
                        chargeBonusWrapper = null;
                    } else {
                        // The bonus type is mapped by numeric value through PayloadType.fromCode.
                        chargeBonusWrapper = new BonusInfo(chargeBonus.name, chargeBonus.amount, PayloadType.fromCode(chargeBonus.type.getValue()), chargeBonus.expireDate);
                    }
                    participant = new CoinHistoryItem(coinHistory.payDate, coinHistory.coinBalance, coinHistory.coin, coinHistory.price, coinHistory.title, coinHistory.refund, 0, 0, null, null, chargeBonusWrapper, coinHistory.currency);
                }
                list.add(participant);
            }
            return list;
        }
        return null;
    }
}
