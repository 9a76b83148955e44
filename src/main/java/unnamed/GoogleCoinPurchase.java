/*
 * Buys a coin product through the Google store: it turns a PurchaseRequest into a ChargeRequest
 * with no payment gateway, sends it over a secure charge API connection, and folds the response or
 * any failure into a PurchaseResult code and message instead of throwing.
 */
package unnamed;

import java.util.Map;

import jp.quatenex.line.barato.common.passlock.PassLockManager;
import org.apache.thrift.TException;

final class GoogleCoinPurchase implements PurchaseHandler {

    @Override
    public final PurchaseResult purchase(PurchaseRequest req) {
        ChargeRequest chargeReq = new ChargeRequest();
        chargeReq.appStoreCode = AppStoreCode.PAYMENT_GOOGLE;
        // Only the language part of the locale is sent, e.g. en for an en_US locale.
        chargeReq.language = req.locale.getLanguage();
        chargeReq.mid = ProfileStore.getProfile().getMid();
        chargeReq.productId = req.productId;
        chargeReq.pgCode = PgCode.PAYMENT_PG_NONE;

        // Left at its default when the request has no extra data text.
        if (StringUtils.hasText(req.extraData)) {
            chargeReq.extraData = req.extraData;
        }

        // The set-up steps before the try are not covered by its catches, so a failure here, or a
        // null profile above, propagates instead of becoming code 99.
        Map<String, String> coin = CoinInfoParser.parse(req.coinInfo);
        chargeReq.coinCurrency = coin.get("coin_currency");
        chargeReq.coinPrice = coin.get("coin_price");

        PurchaseResult pr = new PurchaseResult();

        try {
            ChargeResponse chargeRes = AccountManager.getChargeApi(ConnectionType.SECURE).queryItems(chargeReq);

            // A response counts as success only if it has a non-empty orderId. The codes are 0
            // success, 2 server-defined message, 92 other server error or empty orderId, 91
            // TException, and 99 any other exception.
            if (StringUtils.hasText(chargeRes.orderId)) {
                pr.resultCode = 0;
                pr.orderId = chargeRes.orderId;
                pr.payload = chargeRes.payload;
                pr.extra = chargeRes.extra;
                // The pass lock is relaxed only on a successful charge.
                PassLockManager.getInstance().unlockTemporarily();

            } else {
                pr.message = "orderId is empty.";
                pr.resultCode = 92;
            }

        } catch (ServiceException e) {
            switch (e.code) {
              case MESSAGE_DEFINED_ERROR:
                  pr.message = e.reason;
                  pr.resultCode = 2;
                  break;

              default:
                  pr.message = e.reason;
                  pr.resultCode = 92;
                  break;
            }

        } catch (TException e) {
            pr.message = e.getMessage();
            pr.resultCode = 91;

        } catch (Exception e) {
            pr.message = e.getMessage();
            pr.resultCode = 99;
        }

        return pr;
    }

}
