package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.paidcall.model.ProductType;
import org.apache.thrift.TException;

import stubs.server.Store.Account;
import unnamed.Balance;
import unnamed.CallType2;
import unnamed.ChargeResponse;
import unnamed.ChatRoomInfo2;
import unnamed.CoinHistoryResult;
import unnamed.ErrorCode;
import unnamed.LookupNearbyResult;
import unnamed.PaidCallBalance;
import unnamed.PaidCallDialing;
import unnamed.PaidCallHost;
import unnamed.PaidCallMetadata;
import unnamed.PaidCallResponse;
import unnamed.PaidCallUserRate;
import unnamed.PaymentErrorCode;
import unnamed.PaymentException;
import unnamed.Price;
import unnamed.Product;
import unnamed.ProductDetail;
import unnamed.Showcase;
import unnamed.ProductList;
import unnamed.ProductSummary;
import unnamed.ProductSummaryList;
import unnamed.PurchaseOrder;
import unnamed.PurchaseOrderResponse;
import unnamed.PurchaseRecord;
import unnamed.PurchaseRecordList;
import unnamed.RecordResult;
import unnamed.RoomMemberInfo;
import unnamed.ShopException;
import unnamed.ShopUpdates;
import unnamed.ShopUpdates2;
import unnamed.VersionListResult;

/**
 * Stand-in server part (not the app): what costs money. The sticker and unified shops (products,
 * ownership, presents), coins, call credit and paid calls, the pay wallet, and the spot search.
 * Billing is not rebuilt: nothing is ever paid, so balances stay 0 and a purchase that costs
 * coins or credit fails, unless a test set a balance itself. Free products are handed out.
 */
final class Commerce {

    /** The methods this part answers; Services routes them here. */
    static final java.util.Set<String> METHODS = new java.util.HashSet<String>(java.util.Arrays.asList(
            "hasAccount", "validateEligibleFriends", "checkCanUnregister", "getPlaceSearchInfo", "lookupNearby",
            "getTotalBalance", "reserveCoinPurchase", "buyCoinProduct", "getCoinProductsByPgCode",
            "getCoinUseAndRefundHistory", "getCoinPurchaseHistory", "buyFreeProduct", "buyMustbuyProduct",
            "checkCanReceivePresent", "getActivePurchases", "getPurchaseHistory", "getActivePurchaseVersions",
            "getNewlyReleasedPackages", "getEventPackages", "getPopularPackages", "getDefaultProducts",
            "getProductsForCategory", "searchProducts", "getProductWithCarrier", "getPresentsReceived",
            "getPresentsSent", "notifyDownloaded", "getProductCategories", "getUpdates", "getShowcase", "getProduct",
            "getProductByVersion", "getOwnedProducts", "getOwnedProductSummaries", "getPurchasedProducts",
            "getReceivedPresents", "getSentPresents", "placePurchaseOrderForFreeProduct",
            "placePurchaseOrderWithLineCoin", "canReceivePresent", "getProductValidationScheme", "validateProduct",
            "notifyProductEvent", "searchPaidCallUserRate", "lookupPaidCall", "acquirePaidCallRoute",
            "getPaidCallBalanceList", "getPaidCallHistory", "getCallCreditProducts", "reserveCallCreditPurchase",
            "getCallCreditPurchaseHistory", "redeemPaidCallVoucher", "getPaidCallMetadata"));

    private final Store store;
    private final Talk talk;

    /** This server's address as the shop CDN, which the products' images name. */
    String cdn;

    Commerce(Store store, Talk talk) {
        this.store = store;
        this.talk = talk;
    }

    Object call(Thrift.Call c) throws TException {
        synchronized (store) {
            switch (c.method) {
            case "hasAccount":
            case "validateEligibleFriends":
            case "checkCanUnregister":
                return wallet(c);
            case "getPlaceSearchInfo":
            case "lookupNearby":
                return spots(c);
            default:
                break;
            }
            Account me = talk.caller(c);
            Object result = shop(c, me);
            return result != Services.UNKNOWN ? result : calls(c, me);
        }
    }

    private static Thrift.Fault shopFault(ErrorCode code, String reason) {
        ShopException fault = new ShopException();
        fault.code = code;
        fault.reason = reason;
        fault.parameterMap = new HashMap();
        return new Thrift.Fault(fault);
    }

    private static Thrift.Fault payFault(String reason) {
        PaymentException fault = new PaymentException();
        fault.errorCode = PaymentErrorCode.GENERAL_USER_ERROR_CLOSE;
        fault.debugReason = reason;
        return new Thrift.Fault(fault);
    }

    // ---- products

    private Product product(long packageId) {
        for (Object product : store.products.values()) {
            if (((Product) product).packageId == packageId) {
                return (Product) product;
            }
        }
        throw Talk.fault(ErrorCode.NOT_FOUND, "no product " + packageId);
    }

    private Product product(String productId) {
        Product product = (Product) store.products.get(productId);
        if (product == null) {
            throw shopFault(ErrorCode.NOT_FOUND, "no product " + productId);
        }
        return product;
    }

    /** The product as the account sees it: owned or not, given by whom. */
    private Product view(Account me, Product product) {
        Product copy = new Product();
        for (java.lang.reflect.Field field : Product.class.getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                try {
                    field.set(copy, field.get(product));
                } catch (IllegalAccessException e) {
                    // a field that cannot be copied stays empty
                }
            }
        }
        copy.ownFlag = me.owned.containsKey(product.productId);
        return copy;
    }

    private ProductList list(Account me, Iterable<?> products, long start) {
        ProductList list = new ProductList();
        list.productList = new ArrayList();
        int index = 0;
        for (Object product : products) {
            if (index++ >= start) {
                list.productList.add(view(me, (Product) product));
            }
        }
        return list;
    }

    private static boolean free(Product product) {
        return product.price == null || product.price.isEmpty() || product.price.matches("0+([.,]0+)?");
    }

    /** Gives the product to the receiver; the present is kept for both sides' lists. */
    private void give(Account from, Account to, Product product) {
        if (to.owned.containsKey(product.productId)) {
            throw Talk.fault(ErrorCode.USER_CANNOT_ACCEPT_PRESENTS, "the user owns it already");
        }
        to.owned.put(product.productId, System.currentTimeMillis());
        if (from != to) {
            from.presents.add(new Object[] { from.mid, to.mid, product.productId, System.currentTimeMillis() });
        }
    }

    /**
     * Pays a price in coins for what the title names: without enough of them (and nobody has any unless a test set
     * it) it fails; a payment goes into the coin history as a use.
     */
    private void payCoins(Account me, int price, String title) {
        if (price > me.coins) {
            // a message of the server's own, which the app shows as it is
            throw shopFault(ErrorCode.MESSAGE_DEFINED_ERROR, "Not enough coins: this costs " + price + ", the balance is " + me.coins + ".");
        }
        me.coins -= price;
        if (price > 0) {
            unnamed.CoinHistory use = new unnamed.CoinHistory();
            use.payDate = System.currentTimeMillis();
            use.coin = -price;
            use.coinBalance = me.coins;
            use.title = title;
            me.coinHistory.add(use);
        }
    }

    private static int coinPrice(Product product) {
        try {
            return Integer.parseInt(product.price.replaceAll("[^0-9]", ""));
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }

    private ProductDetail detail(Account me, Product product) {
        ProductDetail detail = new ProductDetail();
        detail.id = product.productId;
        detail.name = product.title;
        detail.author = product.authorName;
        detail.details = product.descriptionText;
        detail.copyright = product.copyright;
        detail.version = product.version;
        detail.latestVersion = product.version;
        detail.owned = me.owned.containsKey(product.productId);
        detail.onSale = product.onSale;
        detail.availableForPresent = product.availableForPresent;
        detail.availableForMyself = product.availableForMyself;
        detail.priceTier = product.priceTier;
        Price price = new Price();
        price.amount = product.price;
        price.currency = product.currency;
        price.priceString = product.price;
        detail.price = price;
        detail.priceInLineCoin = free(product) ? "0" : Integer.toString(coinPrice(product));
        return detail;
    }

    /** A theme's images on the shop CDN (this server): its icons, previews and their thumbnails. */
    private ProductDetail images(ProductDetail detail) {
        if (((Product) store.products.get(detail.id)).packageId == 0) {
            String url = cdn + "/themeshop/v1/products/" + detail.id + "/" + detail.version
                    + "/android/thumbnail.png";
            detail.images = new HashMap();
            for (String kind : new String[] { "listIcon", "detailIcon", "preview", "previewThumbnail" }) {
                detail.images.put(kind, new ArrayList<String>(Collections.singletonList(url)));
            }
        }
        return detail;
    }

    private PurchaseRecordList records(Account me, int mode, int start) {
        PurchaseRecordList list = new PurchaseRecordList();
        list.purchaseRecords = new ArrayList();
        List<PurchaseRecord> all = new ArrayList<PurchaseRecord>();
        if (mode == 0) {
            for (Map.Entry<String, Long> owned : me.owned.entrySet()) {
                Product product = (Product) store.products.get(owned.getKey());
                if (product != null) {
                    all.add(record(me, product, owned.getValue(), null, me.mid));
                }
            }
        } else {
            for (Account account : store.accounts.values()) {
                for (Object[] present : account.presents) {
                    boolean mine = mode == 1 ? me.mid.equals(present[1]) : me.mid.equals(present[0]);
                    Product product = (Product) store.products.get(present[2]);
                    if (mine && product != null) {
                        all.add(record(me, product, (Long) present[3], (String) present[0], (String) present[1]));
                    }
                }
            }
        }
        for (int i = Math.max(0, start); i < all.size(); i++) {
            list.purchaseRecords.add(all.get(i));
        }
        list.offset = start;
        list.totalSize = all.size();
        return list;
    }

    private PurchaseRecord record(Account me, Product product, long time, String giver, String recipient) {
        PurchaseRecord record = new PurchaseRecord();
        record.productDetail = detail(me, product);
        record.purchasedTime = time;
        record.giver = giver;
        record.recipient = recipient;
        record.purchasedPrice = record.productDetail.price;
        return record;
    }

    private List<Product> presents(Account me, boolean received) {
        List<Product> result = new ArrayList<Product>();
        for (Account account : store.accounts.values()) {
            for (Object[] present : account.presents) {
                if (me.mid.equals(present[received ? 1 : 0]) && store.products.containsKey(present[2])) {
                    result.add((Product) store.products.get(present[2]));
                }
            }
        }
        return result;
    }

    /** The sticker shop's products: the sticker packages, not the themes. */
    private List<Object> stickers() {
        List<Object> packages = new ArrayList<Object>();
        for (Object product : store.products.values()) {
            if (((Product) product).packageId != 0) {
                packages.add(product);
            }
        }
        return packages;
    }

    /** The theme shop's products: the themes, which have no sticker package. */
    private List<Object> themes() {
        List<Object> themes = new ArrayList<Object>(store.products.values());
        themes.removeAll(stickers());
        return themes;
    }

    private Object shop(Thrift.Call c, Account me) throws TException {
        boolean sticker = c.path.startsWith("/shop");
        switch (c.method) {
        // ---- coins: the balance is what a test gave; a reservation is kept, but nothing is paid
        case "getTotalBalance": {
            Balance balance = new Balance();
            balance.coin = me.coins;
            return balance;
        }
        case "reserveCoinPurchase": {
            ChargeResponse response = new ChargeResponse();
            response.orderId = store.newId('o');
            response.payload = me.mid;
            return response;
        }
        case "buyCoinProduct": {
            Thrift.Struct reservation = ((Thrift.Struct) c.value(1)).as(unnamed.PaymentReservation.class);
            Product product = product(reservation.i64("packageId"));
            Account to = reservation.str("receiverMid") == null ? me : store.accounts.get(reservation.str("receiverMid"));
            if (to == null) {
                throw Talk.fault(ErrorCode.NOT_FOUND, "no such receiver");
            }
            payCoins(me, free(product) ? 0 : coinPrice(product), product.title);
            give(me, to, product);
            return null;
        }
        case "getCoinProductsByPgCode":
            return new ArrayList<Object>(store.coinProducts);
        case "getCoinUseAndRefundHistory":
        case "getCoinPurchaseHistory": {
            CoinHistoryResult result = new CoinHistoryResult();
            // uses are paid coins, charges bought ones
            result.historys = new ArrayList<Object>();
            for (Object entry : me.coinHistory) {
                if (((unnamed.CoinHistory) entry).coin < 0 == c.method.equals("getCoinUseAndRefundHistory")) {
                    result.historys.add(entry);
                }
            }
            Balance balance = new Balance();
            balance.coin = me.coins;
            result.balance = balance;
            return result;
        }
        // ---- the sticker shop
        case "buyMustbuyProduct":
            // a package for a serial number: no serial numbers were issued here, so none is known
            product(c.i64(5));
            throw shopFault(ErrorCode.MESSAGE_DEFINED_ERROR, "The serial number " + c.str(6) + " is not valid.");
        case "buyFreeProduct": {
            Product product = product(c.i64(6));
            if (!free(product)) {
                throw Talk.fault(ErrorCode.INVALID_STATE, "the product is not free");
            }
            Account to = c.str(1) == null || c.str(1).isEmpty() ? me : store.accounts.get(c.str(1));
            give(me, to == null ? me : to, product);
            return null;
        }
        case "checkCanReceivePresent":
            if (store.accounts.get(c.str(1)) == null || store.accounts.get(c.str(1)).owned.containsKey(product(c.i64(2)).productId)) {
                throw Talk.fault(ErrorCode.USER_CANNOT_ACCEPT_PRESENTS, "the user cannot take this present");
            }
            return null;
        case "getActivePurchases":
        case "getPurchaseHistory": {
            List<Object> owned = new ArrayList<Object>();
            for (String id : me.owned.keySet()) {
                if (store.products.containsKey(id)) {
                    owned.add(store.products.get(id));
                }
            }
            return list(me, owned, c.i64(1));
        }
        case "getActivePurchaseVersions": {
            VersionListResult result = new VersionListResult();
            result.versions = new LinkedHashMap<String, Long>();
            for (String id : me.owned.keySet()) {
                Product product = (Product) store.products.get(id);
                if (product != null) {
                    result.versions.put(id, (long) product.version);
                }
            }
            return result;
        }
        case "getNewlyReleasedPackages":
        case "getEventPackages":
        case "getPopularPackages":
        case "getDefaultProducts":
            return list(me, stickers(), sticker && c.method.equals("getDefaultProducts") ? 0 : c.i64(1));
        case "getProductsForCategory": {
            List<Object> found = new ArrayList<Object>();
            for (Object product : stickers()) {
                for (Object category : ((Product) product).categories) {
                    if (((unnamed.Category) category).id == c.i64(4)) {
                        found.add(product);
                    }
                }
            }
            return list(me, found, c.i64(1));
        }
        case "searchProducts": {
            List<Object> found = new ArrayList<Object>();
            String query = c.str(2) == null ? "" : c.str(2).toLowerCase();
            for (Object product : stickers()) {
                String title = ((Product) product).title;
                if (title != null && title.toLowerCase().contains(query)) {
                    found.add(product);
                }
            }
            return list(me, found, c.i64(1));
        }
        case "getProductWithCarrier":
            return view(me, product(c.i64(1)));
        case "getPresentsReceived":
        case "getPresentsSent":
            return list(me, presents(me, c.method.equals("getPresentsReceived")), c.i64(1));
        case "notifyDownloaded":
            return (long) product(c.i64(1)).version;
        case "getProductCategories":
            return store.records.get("stickerCategories");
        case "getUpdates":
            if (sticker) {
                ShopUpdates2 updates = new ShopUpdates2();
                updates.lastVersion = store.products.size();
                updates.updatedProductList = new ArrayList<Product>();
                for (Object product : store.products.values()) {
                    updates.updatedProductList.add(view(me, (Product) product));
                }
                return updates;
            } else {
                ShopUpdates updates = new ShopUpdates();
                updates.shopId = c.str(1);
                updates.latestUpdateTime = store.products.size();
                return updates;
            }
        // ---- the unified shop (stickers, themes, sticons by shop id)
        case "getShowcase": {
            // the shop's products of the kind its id names (themes have no sticker package), from the offset;
            // an author's showcase, named by the author, holds only that author's products
            Showcase showcase = new Showcase();
            showcase.productList = new ArrayList();
            List<Object> products = c.str(1).equals("themeshop") ? themes() : stickers();
            List<Object> authors = new ArrayList<Object>();
            for (Object product : products) {
                if (((Product) product).authorName.equals(c.str(2))) {
                    authors.add(product);
                }
            }
            for (Object product : authors.isEmpty() ? products : authors) {
                if (showcase.totalSize++ >= c.i32(3)) {
                    showcase.productList.add(images(detail(me, (Product) product)));
                }
            }
            showcase.offset = c.i32(3);
            return showcase;
        }
        case "getProduct":
        case "getProductByVersion":
            return images(detail(me, product(c.str(2))));
        case "getOwnedProducts": {
            List<Object> owned = new ArrayList<Object>();
            for (String id : me.owned.keySet()) {
                if (store.products.containsKey(id)) {
                    owned.add(store.products.get(id));
                }
            }
            return list(me, owned, c.i32(2));
        }
        case "getOwnedProductSummaries": {
            ProductSummaryList list = new ProductSummaryList();
            list.productList = new ArrayList();
            for (String id : me.owned.keySet()) {
                Product product = (Product) store.products.get(id);
                if (product != null) {
                    ProductSummary summary = new ProductSummary();
                    summary.id = id;
                    summary.latestVersion = product.version;
                    list.productList.add(summary);
                }
            }
            list.offset = c.i32(2);
            list.totalSize = list.productList.size();
            return list;
        }
        case "getPurchasedProducts":
            return records(me, 0, c.i32(2));
        case "getReceivedPresents":
            return records(me, 1, c.i32(2));
        case "getSentPresents":
            return records(me, 2, c.i32(2));
        case "placePurchaseOrderForFreeProduct":
        case "placePurchaseOrderWithLineCoin": {
            Thrift.Struct order = ((Thrift.Struct) c.value(1)).as(PurchaseOrder.class);
            Product product = product(order.str("productId"));
            boolean forFree = c.method.equals("placePurchaseOrderForFreeProduct");
            if (forFree && !free(product)) {
                throw shopFault(ErrorCode.INVALID_STATE, "the product is not free");
            }
            Account to = order.str("recipientMid") == null ? me : store.accounts.get(order.str("recipientMid"));
            if (!forFree) {
                payCoins(me, coinPrice(product), product.title);
            }
            give(me, to == null ? me : to, product);
            PurchaseOrderResponse response = new PurchaseOrderResponse();
            response.orderId = store.newId('o');
            return response;
        }
        case "canReceivePresent": {
            Account to = store.accounts.get(c.str(4));
            return to != null && !to.owned.containsKey(product(c.str(2)).productId);
        }
        case "getProductValidationScheme":
        case "validateProduct":
            product(c.str(2));
            return Services.UNKNOWN;
        case "notifyProductEvent":
            product(c.str(2));
            return null;
        default:
            return Services.UNKNOWN;
        }
    }

    // ---- paid calls and call credit: credit stays 0 unless a test set it, so no call is paid for

    private Object calls(Thrift.Call c, Account me) throws TException {
        switch (c.method) {
        case "searchPaidCallUserRate": {
            List<PaidCallUserRate> result = new ArrayList<PaidCallUserRate>();
            for (Map.Entry<String, String> country : store.rateCountries.entrySet()) {
                if (c.str(2) == null || c.str(2).isEmpty() || country.getKey().equalsIgnoreCase(c.str(2))) {
                    PaidCallUserRate userRate = new PaidCallUserRate();
                    userRate.countryCode = country.getKey();
                    userRate.rate = store.rates.get(country.getValue());
                    userRate.rateDivision = "min";
                    userRate.rateName = "+" + country.getValue();
                    result.add(userRate);
                }
            }
            return result;
        }
        case "lookupPaidCall":
            return route(me, c.str(2), null);
        case "acquirePaidCallRoute":
            return route(me, c.str(3), c.header("host"));
        case "getPaidCallBalanceList": {
            List<PaidCallBalance> result = new ArrayList<PaidCallBalance>();
            PaidCallBalance balance = new PaidCallBalance();
            balance.type = CallType2.OUT;
            balance.amount = me.callCredit;
            balance.count = me.callCredit;
            result.add(balance);
            return result;
        }
        case "getPaidCallHistory": {
            ChatRoomInfo2 history = new ChatRoomInfo2();
            history.histories = new ArrayList<Object>();
            long start = c.i64(2);
            int size = c.i32(3) <= 0 ? Integer.MAX_VALUE : c.i32(3);
            for (int i = (int) Math.max(0, start); i < me.paidCalls.size() && history.histories.size() < size; i++) {
                history.histories.add(me.paidCalls.get(me.paidCalls.size() - 1 - i));
            }
            history.hasNext = start + history.histories.size() < me.paidCalls.size();
            return history;
        }
        case "getCallCreditProducts":
            return new ArrayList<Object>(store.creditProducts);
        case "reserveCallCreditPurchase": {
            ChargeResponse response = new ChargeResponse();
            response.orderId = store.newId('o');
            response.payload = me.mid;
            return response;
        }
        case "getCallCreditPurchaseHistory": {
            CoinHistoryResult result = new CoinHistoryResult();
            result.historys = new ArrayList<Object>();
            return result;
        }
        case "redeemPaidCallVoucher":
            throw Talk.fault(ErrorCode.PAID_CALL_REDEEM_FAILED, "no such voucher: " + c.str(2));
        case "getPaidCallMetadata": {
            PaidCallMetadata metadata = new PaidCallMetadata();
            metadata.currencies = new ArrayList(store.currencies);
            metadata.hotCountries = new ArrayList<String>(store.rateCountries.keySet());
            return metadata;
        }
        default:
            return Services.UNKNOWN;
        }
    }

    /** The rate of a number by the longest country code it starts with, or null. */
    private Map.Entry<String, Integer> rate(String digits) {
        Map.Entry<String, Integer> found = null;
        for (Map.Entry<String, Integer> rate : store.rates.entrySet()) {
            if (digits.startsWith(rate.getKey()) && (found == null || rate.getKey().length() > found.getKey().length())) {
                found = rate;
            }
        }
        return found;
    }

    /**
     * What a call to the number costs; with a relay (this server, host:port), the route of the call
     * too: the relay and a one-time key, only while the credit covers a minute at the rate (billing
     * is not rebuilt: a balance below it gets no route). The call is kept in the history and takes
     * that minute's credit from the balance: it starts as it is routed and lasts that minute (this
     * server does not hear when the call ends).
     */
    private PaidCallResponse route(Account me, String number, String relay) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        Map.Entry<String, Integer> rate = rate(digits);
        if (digits.length() < 4 || rate == null) {
            throw Talk.fault(ErrorCode.BAD_CALL_NUMBER, "no rate for " + number);
        }
        PaidCallDialing dialing = new PaidCallDialing();
        dialing.type = CallType2.OUT;
        dialing.productType = ProductType.CREDIT;
        dialing.dialedNumber = number;
        dialing.calledNumber = "+" + digits;
        dialing.calleeCallingCode = rate.getKey();
        dialing.calleeNationalNumber = digits.substring(rate.getKey().length());
        dialing.rate = rate.getValue();
        dialing.balance = me.callCredit;
        dialing.unit = "min";
        PaidCallResponse response = new PaidCallResponse();
        response.dialing = dialing;
        if (relay != null) {
            if (me.callCredit < rate.getValue()) {
                throw Talk.fault(ErrorCode.MESSAGE_DEFINED_ERROR, "Not enough credit: a minute costs " + rate.getValue() + ", the balance is " + me.callCredit + ".");
            }
            response.token = store.newToken();
            PaidCallHost host = new PaidCallHost();
            int colon = relay.lastIndexOf(':');
            host.address = colon > 0 ? relay.substring(0, colon) : relay;
            host.port = colon > 0 ? Integer.parseInt(relay.substring(colon + 1)) : 0;
            host.region = "";
            response.host = host;
            RoomMemberInfo call = new RoomMemberInfo();
            call.seq = me.paidCalls.size() + 1;
            call.type = CallType2.OUT;
            call.productType = dialing.productType;
            call.dialedNumber = number;
            call.calledNumber = dialing.calledNumber;
            call.setupTime = System.currentTimeMillis();
            call.startTime = call.setupTime;
            call.duration = 60;
            call.endTime = call.startTime + call.duration * 1000;
            call.unit = "min";
            me.paidCalls.add(call);
            me.callCredit -= rate.getValue();
        }
        return response;
    }

    // ---- the pay wallet: there is no pay server, so nobody has a pay account

    private Object wallet(Thrift.Call c) throws TException {
        Account me = store.byToken(c.header("X-Line-Access"));
        if (me == null) {
            throw payFault("not signed in");
        }
        switch (c.method) {
        case "hasAccount":
            return false;
        case "validateEligibleFriends":
            return new ArrayList<Object>();
        default:
            return RecordResult.AVAILABLE;
        }
    }

    // ---- spots: the places tests added, by name, near the point asked

    private Object spots(Thrift.Call c) throws TException {
        List<Object> found = new ArrayList<Object>();
        if (c.method.equals("getPlaceSearchInfo")) {
            String keyword = c.str(3) == null ? "" : c.str(3).toLowerCase();
            for (Object spot : store.spots) {
                String name = ((unnamed.PlaceSearchInfo) spot).name;
                if (name != null && name.toLowerCase().contains(keyword)) {
                    found.add(spot);
                }
            }
            return found;
        }
        // lookupNearby: the spots of the category asked (ALL: any) within about a kilometre (0.01 degree) of the point
        // whose name has the words asked, if any
        unnamed.GeoLocation at = c.object(2, unnamed.GeoLocation.class);
        int category = c.i32(3);
        String words = c.str(4) == null ? "" : c.str(4).toLowerCase();
        LookupNearbyResult result = new LookupNearbyResult();
        result.items = new ArrayList();
        for (Object spot : store.nearby) {
            unnamed.NearbyItem item = (unnamed.NearbyItem) spot;
            if (Math.abs(at.latitude - item.geo.latitude) <= 0.01 && Math.abs(at.longitude - item.geo.longitude) <= 0.01 && (category == unnamed.PlaceCategory.ALL.getValue() || category == item.spot.category.getValue())
                    && item.spot.name.toLowerCase().contains(words)) {
                result.items.add(item);
            }
        }
        return result;
    }
}
