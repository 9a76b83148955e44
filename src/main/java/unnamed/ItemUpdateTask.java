/*
 * Brings the autosuggest item dictionary up to a given revision. The item list arrives either as a
 * gzip payload inside the input or as a gzip file downloaded from the shop CDN server, either in
 * full or as a delta from a base revision. The payload is parsed as tab-separated lines inside one
 * write transaction. needsUpdate compares the revision stored in the item revision table with the
 * requested one and is consulted before importing. The dictionary id and revision come from the
 * input, or from the account's local revisions when the input lacks them, and isTested records
 * which source was used.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

import jp.quatenex.line.barato.common.access.ServerType;

import lombok.SneakyThrows;

public final class ItemUpdateTask extends ListenableTask {
    public static final TaskFactory FACTORY = new ItemUpdateTaskFactory();

    protected ItemUpdateTask(UpdateInput updateInput) {
        super("autosuggest.bo.ItemUpdateTask", updateInput);
    }

    /** SneakyThrows lets a CancelledException leave beside the declared exceptions. */
    @SneakyThrows
    private Void performUpdate(UpdateInput updateInput) throws IOException, ImageFileException {
        String url;
        File file;
        // A null input is treated as nothing to do rather than as an error.
        if (updateInput == null) {
            return null;
        }
        DictionaryUpdateMode updateMode = updateInput.mode;
        String dictId = updateInput.dictionaryId;
        boolean isTested = false;
        long revision = updateInput.revision;
        if (dictId == null || revision <= 0) {
            // fall back to the revision known to the account
            isTested = true;
            ItemRevision itemRevision;
            try {
                // Any failure reading the account's revisions is wrapped in IOException, the
                // checked type this method declares.
                itemRevision = AccountManager.getInstance().getLocalRevisions().itemRevision;
            } catch (Exception e) {
                throw new IOException(e);
            }
            if (itemRevision != null) {
                dictId = itemRevision.dictionaryId;
                revision = itemRevision.revision;
            }
        }
        // If neither the input nor the account supplies a usable dictionary id and positive
        // revision, the update is skipped silently.
        if (dictId == null || revision <= 0) {
            return null;
        }
        // WHOLE_DATA downloads the full item file and UPDATE_BY_CDN downloads a delta named after
        // the base revision; any other mode imports the bytes carried in the input.
        if (updateMode != DictionaryUpdateMode.WHOLE_DATA) {
            if (updateMode != DictionaryUpdateMode.UPDATE_BY_CDN) {
                SQLiteDatabase readDatabase = DatabaseManager.getReadable(DbType.AUTO_SUGGEST);
                // The inline path first checks that the stored revision is older or belongs to
                // another dictionary; otherwise it returns without reading the payload.
                if (!needsUpdate(readDatabase, dictId, revision)) {
                    return null;
                }
                byte[] bytes = null;
                if (updateInput.data != null) {
                    bytes = updateInput.data.array();
                }
                // An absent or empty payload imports nothing and leaves the stored revision
                // untouched.
                if (bytes != null && bytes.length > 0) {
                    // closeable always holds the outermost wrapper built so far, so the finally
                    // closes the whole chain, and still closes the byte stream if the gzip header
                    // cannot be read.
                    Closeable closeable = null;
                    try {
                        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                        closeable = stream;
                        GZIPInputStream gzipStream = new GZIPInputStream(stream);
                        closeable = gzipStream;
                        InputStreamReader reader = new InputStreamReader(gzipStream, "UTF-8");
                        closeable = reader;
                        BufferedReader bufferedReader = new BufferedReader(reader);
                        closeable = bufferedReader;
                        importItems(bufferedReader, dictId, revision, updateMode, isTested);
                    } finally {
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                }
                return null;
            }
            long egcRevision = updateInput.baseRevision;
            // The CDN path is derived from the hash of the revision: for a hash "3f9e..." it
            // becomes /suggest/<dictId>/item/3/f/9/3f9e.../item_<baseRevision>.db, so the hash
            // must have at least three characters.
            url = HashUtils.hash(Long.toString(revision));
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("https://").append(ServerConfig.getInstance().getValue(ServerType.SHOP_CDN_SERVER)).append("/suggest/").append(dictId).append("/item/").append(url.substring(0, 1)).append("/").append(url.substring(1, 2)).append("/").append(url.substring(2, 3)).append("/").append(url).append("/item_").append(egcRevision).append(".db");
            url = stringBuilder.toString();
            // A delta file is keyed by dictionary, base revision and target revision, so deltas
            // from different bases do not share a file.
            file = DictionaryFiles.getFile(dictId, updateInput.baseRevision, revision);
        } else {
            url = HashUtils.hash(Long.toString(revision));
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("https://").append(ServerConfig.getInstance().getValue(ServerType.SHOP_CDN_SERVER)).append("/suggest/").append(dictId).append("/item/").append(url.substring(0, 1)).append("/").append(url.substring(1, 2)).append("/").append(url.substring(2, 3)).append("/").append(url).append("/item.db");
            url = stringBuilder2.toString();
            // A full file is keyed only by dictionary and revision.
            file = DictionaryFiles.getFile(dictId, revision);
        }
        DownloadRequest2 downloadRequest = new DownloadRequest2(null, file.getParentFile(), file.getName());
        // Cancellation is checked only up to here; once the download starts the import runs to
        // completion.
        if (this.cancelled) {
            throw new CancelledException2();
        }
        // The downloaded file is read as gzip-compressed UTF-8 text despite its .db name.
        File downloadedFile = (File) ObsRequestFactory.createRequest(url, downloadRequest, null).download2();
        Closeable closeable = null;
        try {
            FileInputStream stream = new FileInputStream(downloadedFile);
            closeable = stream;
            GZIPInputStream gzipStream = new GZIPInputStream(stream);
            closeable = gzipStream;
            InputStreamReader reader = new InputStreamReader(gzipStream, "UTF-8");
            closeable = reader;
            BufferedReader bufferedReader = new BufferedReader(reader);
            closeable = bufferedReader;
            importItems(bufferedReader, dictId, revision, updateMode, isTested);
        } finally {
            if (closeable != null) {
                closeable.close();
            }
            // The target file is deleted after the import whether it succeeded or threw.
            file.delete();
        }
        return null;
    }

    /**
     * Expects a first line "ITEM", then "add\tmodify\tdelete" counts, then exactly that many item
     * lines in that order. All writes and the revision record share one transaction; any exception
     * skips setTransactionSuccessful, so endTransaction rolls everything back.
     */
    private static void importItems(BufferedReader reader, String dictId, long revision, DictionaryUpdateMode updateMode, boolean isTested) throws IOException {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.AUTO_SUGGEST);
        try {
            DatabaseManager.beginTransaction(db);
            parse:
            {
                String header = reader.readLine();
                // An empty stream changes no items, but control still reaches the revision update
                // below.
                if (header == null) {
                    break parse;
                }
                if (!header.equals("ITEM")) {
                    throw new IOException("Illegal items file format.(1) : line=" + header);
                }
                String countLine = reader.readLine();
                if (countLine == null) {
                    throw new IOException("Illegal items file format.(2)");
                }
                StringTokenizer tokenizer = new StringTokenizer(countLine, "\t");
                int addCount;
                int modifyCount;
                int deleteCount;
                try {
                    // A missing token or a non-numeric count is caught and rethrown as a format
                    // IOException.
                    addCount = Integer.parseInt(tokenizer.nextToken());
                    modifyCount = Integer.parseInt(tokenizer.nextToken());
                    deleteCount = Integer.parseInt(tokenizer.nextToken());
                } catch (Throwable e) {
                    throw new IOException("Illegal items file format.(3) : line=" + countLine, e);
                }
                int totalCount = addCount + modifyCount + deleteCount;
                // With all counts zero no items are touched, but the revision is still recorded.
                if (totalCount != 0) {
                    if (updateMode == DictionaryUpdateMode.WHOLE_DATA) {
                        // A full import clears every existing item before applying the lines.
                        ItemsTable.table.delete(db).execute();
                    } else if (!needsUpdate(db, dictId, revision)) {
                        break parse;
                    }
                    int updatedCount = 0;
                    int modifyLimit = addCount + modifyCount;
                    String line;
                    // lines come in order: additions, then modifications, then deletions
                    while ((line = reader.readLine()) != null) {
                        updatedCount++;
                        int kind;
                        if (updatedCount <= addCount) {
                            kind = 1;
                        } else if (updatedCount <= modifyLimit) {
                            kind = 2;
                        } else {
                            kind = 3;
                        }
                        StringTokenizer lineTokenizer = new StringTokenizer(line, "\t");
                        int itemId;
                        String keyword;
                        String category;
                        try {
                            itemId = Integer.parseInt(lineTokenizer.nextToken());
                            if (kind == 3) {
                                keyword = null;
                                category = null;
                            } else {
                                // Non-delete lines carry id, keyword and category in that order,
                                // while the DAO calls take category before keyword.
                                keyword = lineTokenizer.nextToken();
                                category = lineTokenizer.nextToken();
                            }
                        } catch (Exception e) {
                            throw new IOException("Illegal items file format.(4) line=" + line, e);
                        }
                        switch (kind) {
                            case 1:
                                try {
                                    // An insert that throws SQLiteException is retried as an
                                    // update, so an addition for an existing row still applies.
                                    ItemsDao.insertItem(db, itemId, category, keyword);
                                } catch (SQLiteException e) {
                                    ItemsDao.updateItem(db, itemId, category, keyword);
                                }
                                break;
                            case 2:
                                // A modification that updates no row falls back to an insert.
                                if (ItemsDao.updateItem(db, itemId, category, keyword) == 0) {
                                    ItemsDao.insertItem(db, itemId, category, keyword);
                                }
                                break;
                            case 3:
                                ItemsTable.table.delete(db).whereClause(ItemsTable.itemId.getSelection(), new String[]{String.valueOf(itemId)}).execute();
                                break;
                            default:
                                break;
                        }
                        // Reading stops after totalCount lines, so any trailing lines are ignored.
                        if (updatedCount >= totalCount) {
                            break;
                        }
                    }
                    // A stream that ends before totalCount lines fails here, rolling back the
                    // partial import.
                    if (updatedCount != totalCount) {
                        throw new IOException("Illegal items file format.(6) : totalCount=" + totalCount
                                + ", updatedCount=" + updatedCount);
                    }
                }
            }
            // Reached by every path that does not throw, including an empty stream, zero counts
            // and an already-current delta.
            ItemRevisionDao.updateRevision(db, isTested, dictId, isTested, revision, true, dictId, true, revision);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Reads only the first revision row and throws IllegalStateException when the table is empty.
     * Returns true when the stored revision is older or the stored dictionary id is missing or
     * different: stored (5, "d1") against (5, "d1") gives false, against (6, "d1") or (5, "d2")
     * gives true. An unreadable stored revision reads as -1, so any positive revision updates.
     */
    private static boolean needsUpdate(SQLiteDatabase database, String dictId, long revision) {
        Cursor cursor = null;
        long storedRevision = 0;
        String storedDictId = null;
        boolean hasRow = false;
        try {
            cursor = ItemRevisionDao.queryAllRevisions(database);
            if (cursor.moveToFirst()) {
                hasRow = true;
                storedRevision = ItemRevisionTable.downloadedRevision.readLong(cursor, -1L);
                storedDictId = ItemRevisionTable.downloadedScheme.readString(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!hasRow) {
            throw new IllegalStateException("item_revision is empty");
        }
        return storedRevision < revision || storedDictId == null || !storedDictId.equals(dictId);
    }

    @Override
    protected final Object doInBackground(Object input) throws IOException, ImageFileException {
        // The generic task input is cast to UpdateInput; a null input ends the update without
        // work.
        return performUpdate((UpdateInput) input);
    }

    @Override
    protected final void onCancelled(boolean result) {
    }
}
