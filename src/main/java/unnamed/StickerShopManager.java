package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.LocaleUtils;
import org.apache.thrift.TException;

/**
 * The sticker shop's own state: the "new" and "event" tab badges, which a visit to the shop
 * clears, the order the user gave their stickers, and the check that a package can be given as a
 * present.
 */
public final class StickerShopManager {
    private static final StickerShopManager INSTANCE = new StickerShopManager();
    private static final String PREFS = "sticker_shop";
    private static final String ORDER = "sticker_order";

    private StickerShopManager() {
    }

    public static StickerShopManager getInstance() {
        return INSTANCE;
    }

    /** A tab has a badge while a release later than the one last seen is known. */
    public final boolean hasBadge(StickerListPlace place) {
        SettingDao settings = SettingDao.getInstance();
        switch (place) {
        case NEW:
            return settings.getBooleanSetting(PreferenceKey.STICKER_SHOP_NEW_BUTTON_BADGE, false)
                    || settings.getLongSetting(PreferenceKey.STICKER_SHOP_RECENT_NEW_RELEASE_DATE, 0L)
                    > settings.getLongSetting(PreferenceKey.STICKER_SHOP_CHECKED_NEW_RELEASE_DATE, 0L);
        case EVENT:
            return settings.getBooleanSetting(PreferenceKey.STICKER_SHOP_EVENT_BUTTON_BADGE, false)
                    || settings.getLongSetting(PreferenceKey.STICKER_SHOP_RECENT_EVENT_RELEASE_DATE, 0L)
                    > settings.getLongSetting(PreferenceKey.STICKER_SHOP_CHECKED_EVENT_RELEASE_DATE, 0L);
        default:
            return false;
        }
    }

    /** The user has seen the shop: its new and event releases count as checked. */
    public final void markShopVisited() {
        JavaVM.getInstance().clearNewSticker();
        SettingDao settings = SettingDao.getInstance();
        long recentEvent = settings.getLongSetting(PreferenceKey.STICKER_SHOP_RECENT_EVENT_RELEASE_DATE, 0L);
        settings.saveSetting(null, PreferenceKey.STICKER_SHOP_CHECKED_EVENT_RELEASE_DATE, String.valueOf(recentEvent));
        settings.saveSetting(null, PreferenceKey.STICKER_SHOP_EVENT_BUTTON_BADGE, Boolean.toString(false));
    }

    /** Keeps the package ids in the order the user sorted them, e.g. "4,2,9". */
    public final void saveStickerOrder(List ids) {
        StringBuilder order = new StringBuilder();
        for (Object id : ids) {
            if (order.length() > 0) {
                order.append(',');
            }
            order.append(id);
        }
        prefs().edit().putString(ORDER, order.toString()).apply();
    }

    /**
     * Checks that the package can be sent as a present to the user: someone other than the
     * sender, and a package the shop sells as a present.
     */
    public final void validatePresent(String mid, long packageId) throws ServiceException, ConnectionException {
        if (StringUtils.isEmpty(mid) || mid.equals(AccountManager.getProfile().getMid())) {
            throw new ServiceException(ErrorCode.INVALID_MID, "no one to give the present to", null);
        }
        ProductDetail product;
        try {
            product = ConnectionManager.getUnifiedShopConnection().getProduct(ShopType.STICKER.getKey(),
                    String.valueOf(packageId),
                    new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode()));
        } catch (ShopException e) {
            throw new ConnectionException(e);
        } catch (TException e) {
            throw new ConnectionException(e);
        }
        if (!product.availableForPresent) {
            throw new ServiceException(ErrorCode.INVALID_STATE, "package " + packageId + " cannot be a present", null);
        }
    }

    private static SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
