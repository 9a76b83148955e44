package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * The themes the account holds, as the theme table stores them: lookups (cached per id), the list
 * order, the download and apply state, and the update check.
 */
public final class ThemeStore {
    private static final ThemeStore INSTANCE = new ThemeStore();

    private final Map cache = new LinkedHashMap();
    private boolean loaded;

    private ThemeStore() {
    }

    public static ThemeStore getInstance() {
        return INSTANCE;
    }

    /** The store itself is the catalogue of the held themes. */
    public static ThemeStore getCatalog() {
        return INSTANCE;
    }

    public static boolean isDefaultTheme(String productId) {
        return ThemeProductManager.isDefaultTheme(productId);
    }

    /** Reads every held theme again from the table, in list order. */
    public static void reload() {
        synchronized (INSTANCE) {
            INSTANCE.cache.clear();
            Cursor cursor = ThemeQueries.queryThemesSorted(DatabaseManager.getReadable(DbType.MAIN));
            try {
                while (cursor.moveToNext()) {
                    Product product = Product.fromCursor(cursor);
                    INSTANCE.cache.put(product.getId(), product);
                }
            } finally {
                cursor.close();
            }
            INSTANCE.loaded = true;
        }
    }

    public static Product findProduct(String productId) {
        synchronized (INSTANCE) {
            if (!INSTANCE.loaded || !INSTANCE.cache.containsKey(productId)) {
                reload();
            }
            return (Product) INSTANCE.cache.get(productId);
        }
    }

    public synchronized List getProducts() {
        if (!loaded) {
            reload();
        }
        return new ArrayList(cache.values());
    }

    /** A null product drops the cached one, so the next lookup reads the table. */
    public synchronized void setCachedTheme(String productId, Product product) {
        if (product == null) {
            cache.remove(productId);
            loaded = false;
        } else {
            cache.put(productId, product);
        }
    }

    /** Moves the theme to the position; true when that changed its row. */
    public static boolean updateOrder(String productId, int order) {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        Cursor cursor = ThemeQueries.queryByIdentifier(db, productId);
        try {
            if (cursor.moveToFirst() && MyThemeTable.orderNumColumn.readInt(cursor, 0) == order) {
                return false;
            }
        } finally {
            cursor.close();
        }
        ThemeQueries.upsertTheme(db, productId, order);
        return true;
    }

    /** A theme that the shop no longer lists stays, hidden from the list. */
    public static void markObsolete(String productId) {
        EntryColumns.TABLE.update(DatabaseManager.getWritable(DbType.MAIN))
                .whereClause(EntryColumns.KEY.getSelection(), new String[]{productId})
                .put(EntryColumns.visibleColumn, Boolean.FALSE)
                .update();
        INSTANCE.setCachedTheme(productId, null);
    }

    public boolean isInUse(String productId) {
        return ThemeProductManager.getInstance().isApplied(productId);
    }

    /** Records the version that the theme file holds and the theme's status bits. */
    public void updateState(String productId, long version, long status) {
        EntryColumns.TABLE.update(DatabaseManager.getWritable(DbType.MAIN))
                .whereClause(EntryColumns.KEY.getSelection(), new String[]{productId})
                .put(EntryColumns.installedColumn, String.valueOf(version))
                .put(EntryColumns.statusColumn, String.valueOf(status))
                .update();
        setCachedTheme(productId, null);
    }

    /** Stores a theme: its row, its list position and, once downloaded, its file's version as the installed one. */
    public void saveTheme(Product product, boolean downloaded) {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        DatabaseManager.beginTransaction(db);
        try {
            EntryDao.upsertRow(db, product.getId(), product.getIdentifier(), product.getName(),
                    product.getDescription(), product.getThemeId(), product.getMid(), product.getEid(),
                    product.getRid(), product.getBinaryPath(), product.getAnnotation(), product.getVersion(),
                    product.getBinaryLength(), downloaded ? product.getVersion() : product.getDownloadedVersion(),
                    String.valueOf(downloaded ? product.getVersion() : product.getInstalledVersion()), product.getEncodedDetail(), product.isAvailable(),
                    product.isPurchasable(), product.getValidDays(), product.getSaleEndTime(),
                    product.isPresentable(), product.price, product.isNew(), product.isEvent(),
                    product.getAuthorName(), product.getCopyright(), product.getThumbnailUrl(),
                    System.currentTimeMillis());
            UpdateStatement update = EntryColumns.TABLE.update(db)
                    .whereClause(EntryColumns.KEY.getSelection(), new String[]{product.getId()})
                    .put(EntryColumns.purchasedColumn, Boolean.valueOf(product.isOwned()));
            if (downloaded) {
                update.put(EntryColumns.downloadTimeColumn, Long.valueOf(System.currentTimeMillis()));
            }
            update.update();
            Cursor cursor = ThemeQueries.queryByIdentifier(db, product.getId());
            try {
                if (!cursor.moveToFirst()) {
                    ThemeQueries.insertTheme(db, product.getId(), ThemeQueries.getMaxOrder(db) + 1);
                }
            } finally {
                cursor.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        setCachedTheme(product.getId(), null);
    }

    /** True when every downloaded theme holds its latest version. */
    public boolean isUpToDate() {
        for (Iterator it = getProducts().iterator(); it.hasNext();) {
            Product product = (Product) it.next();
            if (product.isDownloaded() && product.getDownloadedVersion() < product.getLatestVersion()) {
                return false;
            }
        }
        return true;
    }

    public boolean isUpdateAvailable() {
        return !isUpToDate();
    }

    /** Fetches the theme again from the shop and stores it; the callback hears the product. */
    public void requestProduct(final String productId, final ThemeResultCallback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Product product = null;
                Throwable error = null;
                try {
                    Product held = findProduct(productId);
                    ProductDetail detail = ConnectionManager.getUnifiedShopConnection().getProductDetail(
                            ShopType.THEME.getKey(), productId, held != null ? held.getVersion() : -1L,
                            new Locale2(jp.quatenex.line.barato.util.LocaleUtils.getLanguageCode(),
                                    AccountManager.getInstance().getCountryCode()));
                    product = Product.from(detail);
                    saveTheme(product, false);
                } catch (Exception e) {
                    error = e;
                }
                callback.onResult(product, error);
            }
        });
    }

    /** The applied theme changed: its state is read again on the next lookup. */
    public synchronized void onThemeApplied() {
        cache.clear();
        loaded = false;
    }
}
