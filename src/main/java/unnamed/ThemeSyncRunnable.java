/*
 * Pulls the full theme product list from the shop connection page by page, merges it into the
 * local theme tables, then reports the outcome to every queued listener. Each server entry is
 * matched by id against a map of stored rows. Changed rows are rewritten, missing ones are
 * inserted, and list positions are stored as a 1-based order. Stored themes the server no longer
 * lists are deleted when unused and not the default theme, and marked obsolete when in use. Any
 * exception stops the merge where it is, and the listeners get both the updated flag and the
 * exception.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.util.LocaleUtils;

public final class ThemeSyncRunnable implements Runnable {
    /**
     * run() drains this list while holding a lock on the list itself.
     */
    private final List/*<RequestListener>*/ callbacks;

    public ThemeSyncRunnable(List/*<RequestListener>*/ callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        // Set by any insert, changed revision, order change or leftover stored theme; it keeps the
        // value already reached when an exception interrupts the merge.
        boolean updated = false;
        Exception error = null;
        try {
            // One writable handle serves all updates and inserts; the deletions below fetch their
            // own handle.
            final SQLiteDatabase service = DatabaseManager.getWritable(DbType.MAIN);
            List/*<Product>*/ dbThemes;
            {
                final List/*<Product>*/ allThemes = new ArrayList/*<Product>*/();
                // create get all list request.
                final Locale2 request = new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getInstance().getCountryCode());
                int offset = 0;
                boolean hasMore;
                // The offset grows by 1000 per page while the owned-product list says it has more;
                // a null or empty page ends the loop.
                do {
                    hasMore = false; // to exit the loop safely.
        
                    // Each page is requested by offset; for example, after two pages with hasNext
                    // set, the third request uses offset 2000.
                    final ProductList result = ConnectionManager.getUnifiedShopConnection().getProducts(ShopType.THEME.getKey(), offset, request);
                    // A null result, a null list or an empty page ends fetching with the pages
                    // already collected, and no error is raised.
                    if (result == null || result.productList == null || result.productList.size() == 0) {
                        break;
                    }
                    
                    // keep the result.
                    for (Iterator iterator = result.productList.iterator(); iterator.hasNext();) {
                        allThemes.add((Product) iterator.next());
                    }
                    if (result.hasNext) {
                        hasMore = true;
                        offset = offset + 1000;
                    } else {
                        hasMore = false;
                    }
                } while (hasMore);
                // dbThemes receives the full server list built in this block.
                dbThemes = allThemes;
            }
            
            
            {
                // Generate Map from the local theme list in order to support filtering based on theme ID.
                final Map/*<String, Product>*/ localThemes = loadLocalThemeMap();
                
                // The order of the theme list should be kept; entries left in the map afterwards
                // are local themes that the server no longer lists.
                int newOrder = 1;
                // newOrder advances with the iterator, so the first server entry gets order 1, the
                // second gets 2, and so on, whichever branch runs.
                for (Iterator iterator = dbThemes.iterator(); iterator.hasNext(); newOrder++) {
                    final Product localTheme = (Product) iterator.next();
                    // Here localTheme is the server entry and dbTheme is the stored row. Removing
                    // the row rather than only reading it marks it as seen, so a duplicate id
                    // later in the server list finds nothing and takes the insert path.
                    final Product dbTheme = (Product) localThemes.remove(localTheme.getId());
                    if (dbTheme != null) {
                        //============================= update themes.
                        if (localTheme.getRevision() != dbTheme.getRevision()) {
                            updated = true;

                            // binaryUpdate ends false only when the server version is
                            // non-negative, differs from the stored version and is below the
                            // downloaded version. For example, server 3, stored 5 and downloaded 4
                            // gives false, while server 6 with downloaded 4 gives true.
                            boolean binaryUpdate = true;
                            if (localTheme.getVersion() != dbTheme.getVersion()) {
                                if (localTheme.getVersion() < 0L) { // this entry is for new theme.
                                    binaryUpdate = true;
                                } else {
                                    if (localTheme.getVersion() > dbTheme.getDownloadedVersion()) {
                                        // New theme version is now available!
                                        binaryUpdate = true;
                                        
                                    } else if (localTheme.getVersion() < dbTheme.getDownloadedVersion()) {
                                        binaryUpdate = false;
                                    }
                                }
                            }
                            
                            // Only a notice that appears now, absent from the stored row, touches
                            // the entry timestamp and sets the store's cached theme for that id to
                            // null.
                            if (!dbTheme.hasNotice() && localTheme.hasNotice()) {
                                EntryDao.touchTimestamp(service, localTheme.getId());
                                ThemeStore.getInstance().setCachedTheme(localTheme.getId(), null);
                            }

                            // Each value is preceded by a flag. The version and binary-length
                            // values carry binaryUpdate, so they follow the decision above, and
                            // the pairs flagged false pass null.
                            EntryDao.updateRow(
                                               service
                                               , localTheme.getId()
                                               , true, localTheme.getIdentifier()
                                               , false, null
                                               , true, localTheme.getDescription()
                                               , true, localTheme.getThemeId()
                                               , true, localTheme.getMid()
                                               , true, localTheme.getEid()
                                               , true, localTheme.getRid()
                                               , false, null
                                               , false, null
                                               , binaryUpdate, Long.valueOf(localTheme.getVersion())
                                               , binaryUpdate, localTheme.getBinaryLength()
                                               , false, null
                                               , false, null
                                               , true, localTheme.getEncodedDetail()
                                               , true, Boolean.valueOf(localTheme.isAvailable())
                                               , true, Boolean.valueOf(localTheme.isPurchasable())
                                               , true, Integer.valueOf(localTheme.getValidDays())
                                               , true, Long.valueOf(localTheme.getSaleEndTime())
                                               , true, Boolean.valueOf(localTheme.isPresentable())
                                               , true, localTheme.price
                                               , true, Boolean.valueOf(localTheme.isNew())
                                               , true, Boolean.valueOf(localTheme.isEvent())
                                               , true, localTheme.getAuthorName()
                                               , true, localTheme.getCopyright()
                                               , true, localTheme.getThumbnailUrl()
                                               , Long.valueOf(System.currentTimeMillis())
                                               );
                        }

                        ThemeStore.getInstance();
                        // updateOrder sits before the || so it runs for every matched theme; with
                        // updated on the left, short-circuiting would skip the order write once
                        // anything had changed.
                        updated = ThemeStore.updateOrder(localTheme.getId(), newOrder) || updated;
                        
                    } else {
                        //============================= insert new themes.
                        // not found on DB .
                        updated = true;
                        
                        // A new row is written with all the server fields in one call and then
                        // followed by an order row at the current position.
                        EntryDao.upsertRow(
                                           service,
                                           localTheme.getId(),
                                           localTheme.getIdentifier(),
                                           localTheme.getName(),
                                           localTheme.getDescription(),
                                           localTheme.getThemeId(),
                                           localTheme.getMid(),
                                           localTheme.getEid(),
                                           localTheme.getRid(),
                                           localTheme.getBinaryPath(),
                                           localTheme.getAnnotation(),
                                           localTheme.getVersion(),
                                           localTheme.getBinaryLength(),
                                           0L,
                                           null,
                                           localTheme.getEncodedDetail(),
                                           localTheme.isAvailable(),
                                           localTheme.isPurchasable(),
                                           localTheme.getValidDays(),
                                           localTheme.getSaleEndTime(),
                                           localTheme.isPresentable(),
                                           localTheme.price,
                                           localTheme.isNew(),
                                           localTheme.isEvent(),
                                           localTheme.getAuthorName(),
                                           localTheme.getCopyright(),
                                           localTheme.getThumbnailUrl(),
                                           System.currentTimeMillis()
                                           );

                        ThemeQueries.upsertTheme(service, localTheme.getId(), newOrder);
                    }
                } // end of for
                
                {
                    // local themes that are no longer listed on the server.
                    if (localThemes.size() > 0) {
                        // Every entry still in the map was stored locally but not returned by the
                        // server in this run.
                        for (Iterator iterator = localThemes.values().iterator(); iterator.hasNext();) {
                            final Product remainingTheme = (Product) iterator.next();
                            
                            // Themes not in use are removed, while in-use ones fall through to
                            // markObsolete. Because of the continue, a default theme that is not
                            // in use is neither deleted nor marked.
                            if (!ThemeStore.getInstance().isInUse(remainingTheme.getId())) {
                                // cleanup obsolete themes.
                                final ThemeStore themeManager = ThemeStore.getInstance();
                                final String themeId = remainingTheme.getId();
                                if (!ThemeStore.isDefaultTheme(themeId)) {
                                    final SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
                                    // Both deletes share one transaction. endTransaction commits
                                    // only after setTransactionSuccessful, so a failure in either
                                    // delete rolls both back and propagates to the outer catch.
                                    // The cached theme is set to null in either case.
                                    DatabaseManager.beginTransaction(database);
                                    try {
                                        EntryDao.deleteEntry(database, themeId);
                                        ThemeQueries.deleteByIdentifier(database, themeId);
                                        database.setTransactionSuccessful();
                                    } finally {
                                        database.endTransaction();
                                        themeManager.setCachedTheme(themeId, null);
                                    }
                                }
                                continue;
                            }
                            
                            ThemeStore.getInstance();
                            ThemeStore.markObsolete(remainingTheme.getId());
                        }
                        // Any leftover counts as an update, including default themes that were
                        // skipped.
                        updated = true;
                    }
                }
            }
        } catch (Exception e) {
            // The exception is not rethrown; it is handed to the listeners along with the updated
            // value already reached.
            error = e;
        }

        if (this.callbacks != null) {
            List/*<RequestListener>*/ copy;
            // copy.
            synchronized (this.callbacks) {
                copy = new ArrayList/*<RequestListener>*/();
                copy.addAll(this.callbacks);
                this.callbacks.clear();
            }
            for (Iterator iterator = copy.iterator(); iterator.hasNext();) {
                final RequestListener callback = (RequestListener) iterator.next();
                // The first argument is always null here.
                callback.onRequestResult(null, updated, error);
            }
        }
    }

    /**
     * Reads every stored theme row into a map keyed by id; the cursor's sort order is lost in the
     * HashMap, and a repeated id keeps the last row read.
     */
    private static Map/*<String, Product>*/ loadLocalThemeMap() {
        final Map/*<String, Product>*/ localThemes = new HashMap/*<String, Product>*/();
        // existing localThemes
        final SQLiteDatabase service = DatabaseManager.getReadable(DbType.MAIN);
        Cursor cursor = null;
        try {
            cursor = ThemeQueries.queryThemesSorted(service);
            if (cursor.moveToFirst()) {
                do {
                    final Product dbTheme = Product.fromCursor(cursor);
                    localThemes.put(dbTheme.getId(), dbTheme);
                    
                } while (cursor.moveToNext());
            }
        } finally {
            // The cursor is closed even when building a Product from a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return localThemes;
    }

}
