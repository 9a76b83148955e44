package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.model.StickerPackage;
import jp.quatenex.line.barato.util.ClientInfo;

/**
 * The default sticker packages that registration gives a new account (SyncDataTask's
 * SYNC_DEFAULT_STICKER step): those of an earlier account on the device go, and the country's
 * defaults from the shop (getDefaultProducts) are stored as owned packages, in the shop's order.
 */
final class StickerSync {
    private StickerSync() {
    }

    /** Drops every package stored on the device, files first, as StickerPackageSync removes one. */
    static void clear() {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        for (Object pkg : StickerPackageDao.getAllPackages()) {
            long packageId = ((StickerPackage) pkg).id;
            StickerFiles.deleteStickerFiles(packageId);
            StickerPackageTable.delete(db, packageId);
        }
    }

    static void syncDefault(String countryCode) throws ServiceException {
        ProductList defaults = AccountManager.getPaymentApi().getAccount(ClientInfo.getLocale(), countryCode);
        if (defaults.productList == null) {
            return;
        }
        List downloads = new ArrayList();
        int order = 1;
        for (Product product : (List<Product>) defaults.productList) {
            StickerPackageDao.merge(product, downloads);
            StickerPackageDao.setOrder(product.packageId, product.version, order++);
        }
    }
}
