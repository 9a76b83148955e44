package unnamed;

import android.os.Handler;
import android.os.Looper;

import jp.quatenex.line.barato.activity.shop.sticker.ListItem;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.LocaleUtils;
import org.apache.thrift.TException;

/**
 * Buys a sticker package with the user's coins: the purchase goes to the coin server, and the
 * callback hears the package's name, now one of the user's stickers, once it is bought. An option is a present message with its
 * template.
 */
public final class ShopService {
    private static final ShopService CLIENT = new ShopService();

    private ShopService() {
    }

    public static ShopService getClient() {
        return CLIENT;
    }

    /** Buys the package in the background; the callback hears the outcome on the main thread. */
    public final void purchase(ListItem item, ShopResultCallback callback) {
        purchaseWithOption(item, null, 0, callback);
    }

    public final void purchaseWithOption(final ListItem item, final String optionValue, final int optionIndex,
            final ShopResultCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                try {
                    purchaseWithOption(item.getPackageId(), item.getName(), optionValue, optionIndex, null);
                } catch (Exception e) {
                    error = e;
                }
                final Exception failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onResult(StickerListPlace.MINE, item.getName());
                        } else {
                            callback.onFailure(RequestType.PURCHASED, failure);
                        }
                    }
                });
            }
        });
    }

    public final void purchase(long packageId, String name, ShopResultCallback callback)
            throws ServiceException, ApiException {
        purchaseWithOption(packageId, name, null, 0, callback);
    }

    public final void purchaseWithDetails(long packageId, String name, String path, String url, String optionValue,
            int optionIndex, ShopResultCallback callback) throws ServiceException, ApiException {
        purchaseWithOption(packageId, name, optionValue, optionIndex, callback);
    }

    public final void purchaseWithOption(long packageId, String name, String optionValue, int optionIndex,
            ShopResultCallback callback) throws ServiceException, ApiException {
        PaymentReservation reservation = new PaymentReservation();
        reservation.productId = String.valueOf(packageId);
        reservation.packageId = packageId;
        reservation.setPackageIdIsSet();
        reservation.receiverMid = AccountManager.getProfile().getMid();
        reservation.language = LocaleUtils.getLanguageCode();
        reservation.appStoreCode = AppStoreCode.PAYMENT_GOOGLE;
        if (optionValue != null) {
            reservation.messageText = optionValue;
            reservation.messageTemplate = optionIndex;
            reservation.setMessageTemplateIsSet();
        }
        try {
            AccountManager.getPaymentApi().checkout(reservation);
        } catch (TException e) {
            throw new ApiException(e.getMessage(), -1);
        }
        if (callback != null) {
            callback.onResult(StickerListPlace.MINE, name);
        }
    }
}
