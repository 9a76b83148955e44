/*
 * Reconciles the locally stored sticker packages with the user's purchase receipts from the
 * payment API. It pages through all receipts and merges each product into the local store. It then
 * renumbers the display order of the products the merge queued. Local packages the receipts no
 * longer list are disabled or deleted, except built-in and reserved ones. Finally it records the
 * sync time and returns whether anything changed.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.model.StickerPackage;
import jp.quatenex.line.barato.util.ClientInfo;
import org.apache.thrift.TException;

public final class StickerPackageSync extends QueuedTask {
    @Override
    public final Object doInBackground() throws ServiceException, TException {
        Map latestVersions = new HashMap();
        ProductList list = null;
        int start = 0;
        String locale = ClientInfo.getLocale();

        // Pages are requested at offsets 0, 1000, 2000 and so on while the server sets hasNext. A
        // package id that appears twice keeps its last product.
        do {
            list = AccountManager.getPaymentApi().getReceipt(start, locale);
            if (list.productList != null) {
                for (Product product : (List<Product>) list.productList) {
                    latestVersions.put(product.packageId, product);
                }
            }
            if (list.hasNext)
                start += 1000;
            else
                break;
        } while (true);

        Map localPackages = mapPackagesById();
        StickerPackageDao packageDao = StickerPackageDao.getInstance();
        packageDao.beginSync();
        List orderedDownloads = new ArrayList();
        boolean changed = false;

        for (Map.Entry entry : (Set<Map.Entry>) latestVersions.entrySet()) {
            Product newPkg = (Product)entry.getValue();
            // Removing each received id leaves in localPackages only the packages that are absent
            // from the receipts.
            localPackages.remove(Long.valueOf(newPkg.packageId));
            // merge is called before the OR so it still runs for every product after changed is
            // already true.
            changed = (StickerPackageDao.merge(newPkg, orderedDownloads) || changed);
        }
        int pendingCount = orderedDownloads.size();
        if (pendingCount > 0) {
            if (pendingCount > 1) {
                Collections.sort(orderedDownloads, new ProductOrderComparator(this));
            }
            // Orders are reset for the number of queued products, which then get 1..n in
            // comparator order; for example, three queued products get 1, 2 and 3.
            StickerPackageTable.resetOrder(DatabaseManager.getWritable(DbType.MAIN), pendingCount);

            int index = 1;
            Iterator pkgIter = orderedDownloads.iterator();
            while (pkgIter.hasNext()) {
                Product pkg = (Product)pkgIter.next();
                StickerPackageDao.setOrder(pkg.packageId, pkg.version, index++);
            }
        }

        // Reserved ids are removed from the map as well, so those packages stay even without a
        // receipt.
        Long[] retiredPackages = packageDao.getReservedPackageIds();
        Long[] arr = retiredPackages;
        int len = arr.length;
        for (int i = 0; i < len; ++i) {
            Long pkgId = arr[i];
            localPackages.remove(Long.valueOf(pkgId));
        }

        if (localPackages.size() > 0) {
            SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
            for (Object localPackage : localPackages.values()) {
                StickerPackage pkgInfo = (StickerPackage)localPackage;
                long pkgId = pkgInfo.id;
                // Built-in packages are never removed. With keepFiles the row is only disabled;
                // otherwise the sticker files are deleted before the row. Both branches post a
                // removal event.
                if (!(pkgInfo.builtIn)) {
                    if (pkgInfo.keepFiles) {
                        StickerPackageTable.disable(db, pkgId);
                        StickerPackageEvents.postPackageRemoved(pkgId);
                        changed = true;
                    } else {
                        StickerFiles.deleteStickerFiles(pkgId);

                        StickerPackageTable.delete(db, pkgId);
                        StickerPackageEvents.postPackageRemoved(pkgId);
                        changed = true;
                    }
                }
            }
        }
        // Saved only after reconciliation finishes, so a sync that throws leaves the last-sync
        // time unchanged.
        long now = System.currentTimeMillis();
        SettingDao.getInstance().saveSetting(null, PreferenceKey.STICKER_SHOP_LAST_SYNC_MY_PACKAGE_TIME, String.valueOf(now));
        return changed;
    }

    private static Map mapPackagesById() {
        Map result = new HashMap();
        StickerPackageDao pkgDao = StickerPackageDao.getInstance();
        List pkgs = StickerPackageDao.getAllPackages();
        for (Object pkg : pkgs) {
            StickerPackage p = (StickerPackage)pkg;
            result.put(p.id, p);
        }

        return result;
    }
}
