/*
 * Buys a coin product through the Google store, choosing the payment gateway code from the user's
 * region. The response or any failure becomes a PurchaseResult code and message rather than an
 * exception.
 */
package unnamed;

import java.util.Map;

import jp.quatenex.line.barato.common.passlock.PassLockManager;
import org.apache.thrift.TException;

final class GooglePgCoinPurchase implements PurchaseHandler {

    @Override
    public final PurchaseResult purchase(PurchaseRequest req) {
        ChargeRequest chargeReq = new ChargeRequest();
        chargeReq.appStoreCode = AppStoreCode.PAYMENT_GOOGLE;
        chargeReq.language = req.locale.getLanguage();
        chargeReq.mid = ProfileStore.getProfile().getMid();
        chargeReq.productId = req.productId;
        // The region checks are ordered: the AU region wins even if the China check would also
        // pass, and NONE is used when neither matches.
        chargeReq.pgCode = RegionChecker.isAuRegion() ? PgCode.PAYMENT_PG_AU : ProfileStore.isChinaRegion() ? PgCode.PAYMENT_PG_AL : PgCode.PAYMENT_PG_NONE;

        if (StringUtils.hasText(req.extraData)) {
            chargeReq.extraData = req.extraData;
        }

        // Missing coin_currency or coin_price keys leave those fields null. This and the lines
        // above run outside the try, so their exceptions propagate rather than producing code 99.
        Map<String, String> coin = CoinInfoParser.parse(req.coinInfo);
        chargeReq.coinCurrency = coin.get("coin_currency");
        chargeReq.coinPrice = coin.get("coin_price");

        PurchaseResult pr = new PurchaseResult();

        try {
            ChargeResponse chargeRes = AccountManager.getChargeApi(ConnectionType.SECURE).queryItems(chargeReq);

            // A non-empty orderId is required for success. On failure the codes are 2 for a
            // server-defined message, 92 for any other server error or an empty orderId, 91 for
            // TException and 99 for anything else.
            if (StringUtils.hasText(chargeRes.orderId)) {
                pr.resultCode = 0;
                pr.orderId = chargeRes.orderId;
                pr.payload = chargeRes.payload;
                pr.extra = chargeRes.extra;

                // Runs only after a non-empty orderId, so failed charges keep the pass lock in
                // place.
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
