/*
 * Applies a suggest-dictionary update to the local AUTO_SUGGEST database as a background task.
 * doInBackground hands the request to applyUpdate, which settles the language and serial. For
 * WHOLE_DATA and UPDATE_BY_CDN it then downloads a gzip file from the SHOP_CDN_SERVER host; for
 * other modes it takes gzip bytes carried in the request. Both paths decode the bytes as UTF-8
 * text and pass a reader to importDictionary. Inside one transaction, importDictionary rechecks
 * needsUpdate, applies the TAG section itself and the KEYWORD section through readKeywords, then
 * records the new state with SuggestDictionaryDao.updateDictionary. The dictionary filter is
 * reloaded only after an update that was applied.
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
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;

import jp.quatenex.line.barato.common.access.ServerType;

import lombok.SneakyThrows;

public final class DictionaryUpdateTask extends ListenableTask {

    /**
     * Factory instance for creating these tasks, since the constructor is protected.
     */
    public static final TaskFactory factory = new DictionaryUpdateTaskFactory();

    /**
     * Left empty because cancellation is acted on only through the inherited cancelled flag.
     * applyUpdate checks that flag once, just before a download starts, and the import code does
     * not check it.
     */
    @Override
    protected final void onCancelled(boolean completed) {
    }

    @Override
    protected final Object doInBackground(Object task) throws IOException, ImageFileException {
        // The argument must be a DictionaryUpdateRequest, or the cast throws ClassCastException
        // before any work is done.
        return applyUpdate((DictionaryUpdateRequest) task);
    }

    protected DictionaryUpdateTask(DictionaryUpdateRequest source) {
        // Registers under a fixed task name, with the request as the task's source.
        super("autosuggest.bo.DictionaryUpdateTask", source);
    }

    /**
     * Always returns null. A missing request, key, language or positive serial makes it do
     * nothing. SneakyThrows lets a CancelledException leave beside the declared exceptions.
     */
    @SneakyThrows
    private Boolean applyUpdate(DictionaryUpdateRequest task) throws IOException, ImageFileException {
        if (task == null) {
            return null;
        }
        String dkey = task.dictionaryKey;
        if (dkey == null) {
            return null;
        }
        // The mode and dictionary key are never replaced below; lang and serial may be taken from
        // the account's update list instead.
        DictionaryUpdateMode updatemode = task.mode;
        String lang = task.lang;
        long serial = task.serial;
        boolean fullsync = false;
        // Without a language and a positive serial, both come from the account's dictionary update
        // list. The last matching entry wins, and the later updateDictionary also saves them as
        // the base values (fullsync).
        if (lang == null || serial <= 0) {
            fullsync = true;
            List<DictionaryUpdateInfo> updates;
            try {
                // Any failure while fetching the revisions is wrapped as an IOException, so
                // callers see one checked type for both fetch and download problems.
                updates = AccountManager.getInstance().getLocalRevisions().tagRevisions;
            } catch (Exception e) {
                throw new IOException(e);
            }
            if (updates != null) {
                // Example: entries (k, en, 3) and then (k, ja, 7) for dkey k leave lang ja and
                // serial 7. Both fields are copied even when the entry's serial is not positive,
                // and the check that follows rejects that case.
                for (DictionaryUpdateInfo upd : updates) {
                    if (dkey.equals(upd.dictionaryKey)) {
                        lang = upd.lang;
                        serial = upd.serial;
                    }
                }
            }
        }
        // Checked again because the list may have no entry for dkey, or its last matching entry
        // may carry a null language or a serial of zero or less.
        if (lang == null || serial <= 0) {
            return null;
        }
        // These two modes fetch the file before any needsUpdate check. Only the check inside
        // importDictionary's transaction decides whether the data is applied.
        if (updatemode == DictionaryUpdateMode.WHOLE_DATA || updatemode == DictionaryUpdateMode.UPDATE_BY_CDN) {
            String url;
            File zipedFile;
            if (updatemode == DictionaryUpdateMode.UPDATE_BY_CDN) {
                // diffVersion names the diff file both on the server (tag_<diffVersion>.db) and in
                // the local path from DictionaryFiles.getDiffFile.
                long counts = task.diffVersion;
                // The serial's decimal string is hashed, and the first three characters of the
                // hash become three directory levels. With hash abcd and diffVersion 2, the path
                // ends in /a/b/c/abcd/tag_2.db. A hash shorter than three characters makes
                // substring throw.
                String hash = HashUtils.hash(Long.toString(serial));
                StringBuilder builder = new StringBuilder();
                builder.append("https://")
                        .append(ServerConfig.getInstance().getHost(ServerType.SHOP_CDN_SERVER))
                        .append("/suggest/").append(lang).append("/tag/").append(dkey).append("/")
                        .append(hash.substring(0, 1)).append("/").append(hash.substring(1, 2)).append("/")
                        .append(hash.substring(2, 3)).append("/").append(hash).append("/tag_").append(counts)
                        .append(".db");
                url = builder.toString();
                zipedFile = DictionaryFiles.getDiffFile(dkey, lang, task.diffVersion);
            } else {
                // Same server layout as the diff URL, but the file is always tag.db, and the local
                // copy is named by serial instead of diff version.
                String hash = HashUtils.hash(Long.toString(serial));
                StringBuilder builder = new StringBuilder();
                builder.append("https://")
                        .append(ServerConfig.getInstance().getHost(ServerType.SHOP_CDN_SERVER))
                        .append("/suggest/").append(lang).append("/tag/").append(dkey).append("/")
                        .append(hash.substring(0, 1)).append("/").append(hash.substring(1, 2)).append("/")
                        .append(hash.substring(2, 3)).append("/").append(hash).append("/tag.db");
                url = builder.toString();
                zipedFile = DictionaryFiles.getDataFile(dkey, lang, serial);
            }
            File parent = zipedFile.getParentFile();
            String name = zipedFile.getName();
            // The download target is the DictionaryFiles path, split into its directory and its
            // file name.
            DownloadRequest2 downloadTask = new DownloadRequest2(null, parent, name);
            // Last point where cancellation is honoured. No later step checks the flag, so once
            // download2 starts the task runs through the import.
            if (this.cancelled) {
                throw new CancelledException();
            }
            // download2 returns the written file, which is cast to File; the stream below reads
            // that returned file, not zipedFile.
            File file = (File) ObsRequestFactory.createRequest(url, downloadTask, null).download2();
            // closeable always holds the outermost stream built so far. If a later wrapper's
            // constructor throws, the stream already opened is still closed; GZIPInputStream, for
            // instance, reads the gzip header at once and throws on bad data. Closing the
            // outermost reader closes the whole chain.
            Closeable closeable = null;
            try {
                FileInputStream in = new FileInputStream(file);
                closeable = in;
                GZIPInputStream gis = new GZIPInputStream(in);
                closeable = gis;
                InputStreamReader isr = new InputStreamReader(gis, "UTF-8");
                closeable = isr;
                BufferedReader reader = new BufferedReader(isr);
                closeable = reader;
                importDictionary(reader, dkey, lang, serial, updatemode, fullsync);
            } finally {
                if (closeable != null) {
                    closeable.close();
                }
                // The local copy is deleted whether the import succeeded or threw. The path is the
                // same DictionaryFiles call used to build zipedFile.
                if (updatemode == DictionaryUpdateMode.UPDATE_BY_CDN) {
                    DictionaryFiles.getDiffFile(dkey, lang, task.diffVersion).delete();
                } else {
                    DictionaryFiles.getDataFile(dkey, lang, serial).delete();
                }
            }
            return null;
        }
        // A readable handle is enough for this pre-check; the writes use the writable handle taken
        // inside importDictionary.
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.AUTO_SUGGEST);
        // Checked before decompressing to skip work. importDictionary checks again inside its
        // transaction. Throws IllegalStateException if the dictionary has no dictionary row.
        if (!needsUpdate(db, dkey, lang, serial, task.mode)) {
            return null;
        }
        byte[] gzipDatas;
        // The whole backing array of task.data is read as gzip data. A missing buffer and an empty
        // array both end the task without writing anything.
        if (task.data != null) {
            gzipDatas = task.data.array();
        } else {
            gzipDatas = null;
        }
        if (gzipDatas == null || gzipDatas.length <= 0) {
            return null;
        }
        // Uses the same close-what-was-opened scheme as the download path; here there is no local
        // file to delete.
        Closeable closeable = null;
        try {
            ByteArrayInputStream byteInput = new ByteArrayInputStream(gzipDatas);
            closeable = byteInput;
            GZIPInputStream gis = new GZIPInputStream(byteInput);
            closeable = gis;
            InputStreamReader isr = new InputStreamReader(gis, "UTF-8");
            closeable = isr;
            BufferedReader reader = new BufferedReader(isr);
            closeable = reader;
            importDictionary(reader, dkey, lang, serial, updatemode, fullsync);
        } finally {
            if (closeable != null) {
                closeable.close();
            }
        }
        return null;
    }

    /**
     * Runs in one transaction on the writable database. It rechecks needsUpdate, clears the
     * dictionary's tags and keywords for WHOLE_DATA, applies up to two sections, fills the
     * collector and stores the result with updateDictionary. Any IOException or runtime failure
     * skips setTransactionSuccessful, so endTransaction rolls back every change, including the
     * WHOLE_DATA deletions.
     */
    private static void importDictionary(BufferedReader br, String dkey, String lang, long serial, DictionaryUpdateMode updatemode, boolean fullsync) throws IOException {
        boolean updated = true;
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.AUTO_SUGGEST);
        try {
            DatabaseManager.beginTransaction(db);
            // Rechecked inside the transaction so that the decision and the writes see the same
            // stored serial and language. When it is false, the empty transaction still commits
            // and the filter is not reloaded.
            updated = needsUpdate(db, dkey, lang, serial, updatemode);
            if (updated) {
                if (updatemode == DictionaryUpdateMode.WHOLE_DATA) {
                    // A whole-data file replaces the dictionary, so its existing tags and keywords
                    // are removed first, within the same transaction as the inserts.
                    TagsDao.deleteTagsByDkey(db, dkey);
                    KeywordsDao.deleteKeywordsByDkey(db, dkey);
                }
                // Collects keyword words. For WHOLE_DATA, readKeywords adds each keyword it
                // inserts; for other modes the collector is filled after both sections from every
                // keyword stored for dkey.
                WordBloomFilter collector = new WordBloomFilter();
                // Counts header reads. Iterations 1 and 2 each read one section header line, and
                // the third ends the loop with the collector fill and updateDictionary. A null
                // header (end of input) still advances the count, so a file with one section or
                // none is accepted.
                int currentTable = 1;
                // up to two sections ("TAG" / "KEYWORD"), each a header line with the
                // insert, update and delete row counts followed by that many rows
                while (true) {
                    if (currentTable <= 2) {
                        String line = br.readLine();
                        if (line != null) {
                            if (line.equals("TAG")) {
                                String infodatas = br.readLine();
                                if (infodatas == null) {
                                    throw new IOException("Illegal dictionary file format.(T-1)");
                                }
                                // A missing token (NoSuchElementException) or a non-numeric one
                                // (NumberFormatException) is caught and rethrown as an IOException
                                // marked T-2.
                                StringTokenizer tokenizer = new StringTokenizer(infodatas, "\t");
                                int numkwd = 0;
                                int numattr = 0;
                                int numune = 0;
                                try {
                                    numkwd = Integer.parseInt(tokenizer.nextToken());
                                    numattr = Integer.parseInt(tokenizer.nextToken());
                                    numune = Integer.parseInt(tokenizer.nextToken());
                                } catch (Throwable e) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("Illegal items file format.(T-2) : line=").append(infodatas);
                                    throw new IOException(sb.toString(), e);
                                }
                                // All-zero counts mean the section has no rows, so no row line is
                                // read for it.
                                if (numkwd != 0 || numattr != 0 || numune != 0) {
                                    int counts = 0;
                                    // Cumulative bounds turn the running row number into a row
                                    // kind. Header 3\t2\t1 gives tbkwd 3, tbattr 5 and tbune 6:
                                    // rows 1-3 insert, rows 4-5 update, row 6 deletes, and the
                                    // loop stops after row 6.
                                    int tbkwd = numkwd;
                                    int tbattr = tbkwd + numattr;
                                    int tbune = tbattr + numune;
                                    while (true) {
                                        String tmpstr = br.readLine();
                                        // If input ends early, counts stays below tbune and the
                                        // section is rejected as T-5 after the loop.
                                        if (tmpstr == null) {
                                            break;
                                        }
                                        counts++;
                                        int tbtype;
                                        if (counts <= tbkwd) {
                                            tbtype = 1;
                                        } else if (counts <= tbattr) {
                                            tbtype = 2;
                                        } else {
                                            tbtype = 3;
                                        }
                                        StringTokenizer itoken = new StringTokenizer(tmpstr, "\t");
                                        int lid = 0;
                                        String name = null;
                                        String tagname = null;
                                        try {
                                            lid = Integer.parseInt(itoken.nextToken());
                                            // Delete rows need only the id. Insert and update rows
                                            // also need a name and a tag name, and any extra
                                            // tokens are ignored.
                                            if (tbtype != 3) {
                                                name = itoken.nextToken();
                                                tagname = itoken.nextToken();
                                            }
                                        } catch (Exception e) {
                                            StringBuilder sb = new StringBuilder();
                                            sb.append("Illegal dictionary file format.(T-3) line=").append(tmpstr);
                                            throw new IOException(sb.toString(), e);
                                        }
                                        switch (tbtype) {
                                            case 1:
                                                // The insert is tried first, and any SQLiteException
                                                // from it turns the row into an update.
                                                try {
                                                    TagsDao.insertTag(db, lid, dkey, name, tagname);
                                                    break;
                                                } catch (SQLiteException iex) {
                                                    TagsDao.updateTag(db, lid, dkey, name, tagname);
                                                    break;
                                                }
                                            case 2:
                                                // The update is tried first, and the tag is inserted
                                                // when no row matched. Insert rows and update rows
                                                // therefore both end as an upserted tag.
                                                int size = TagsDao.updateTag(db, lid, dkey, name, tagname);
                                                if (size == 0) {
                                                    TagsDao.insertTag(db, lid, dkey, name, tagname);
                                                    break;
                                                }
                                                break;
                                            case 3:
                                                TagsDao.deleteTag(db, lid, dkey);
                                                break;
                                            default:
                                                break;
                                        }
                                        // Stops exactly at the declared row count so that the next
                                        // line is read as the next section header.
                                        if (counts >= tbune) {
                                            break;
                                        }
                                    }
                                    if (counts != tbune) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("Illegal dictionary file format.(T-5) count=").append(counts);
                                        throw new IOException(sb.toString());
                                    }
                                }
                            } else {
                                // Sections may come in either order. Any header other than TAG or
                                // KEYWORD aborts with an IOException, which rolls everything back.
                                if (!line.equals("KEYWORD")) throw new IOException("Illegal dictionary file format.(1)");
                                readKeywords(br, db, dkey, updatemode, collector);
                            }
                        }
                        currentTable++;
                    } else {
                        // For incremental modes the collector has to cover every keyword now
                        // stored, including rows this file left untouched. It is therefore rebuilt
                        // from KeywordsTable after the changes.
                        if (updatemode != DictionaryUpdateMode.WHOLE_DATA) {
                            Cursor cursor = null;
                            try {
                                String[] whereArgs = {dkey};
                                String where = SqlUtils.buildInClause(KeywordsTable.dkey.name, whereArgs);
                                cursor = KeywordsTable.table
                                        .query(db)
                                        .whereClause(where, whereArgs)
                                        .query();
                                if (cursor.moveToFirst()) {
                                    do {
                                        collector.addWord(KeywordsTable.word.readString(cursor));
                                    } while (cursor.moveToNext());
                                }
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                        // Runs inside the same transaction, so the stored language and serial
                        // change only together with the rows they describe.
                        SuggestDictionaryDao.updateDictionary(
                                db,
                                dkey,
                                false,
                                null,
                                fullsync,
                                lang,
                                fullsync,
                                serial,
                                true,
                                lang,
                                true,
                                serial,
                                false,
                                false,
                                false,
                                -1,
                                true,
                                collector.toBytes()
                        );
                        break;
                    }
                }
            }
            // Also reached when needsUpdate returned false; the transaction then commits with no
            // writes.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Runs after the transaction has ended, and only for an update that was applied.
        if (updated) {
            DictionaryFilterLoader.getInstance().reloadFilter();
        }
    }

    /**
     * Reads the KEYWORD section: a header with insert, update and delete counts, then that many
     * rows, using the same cumulative bounds as the TAG section. For example, header 2\t0\t1 means
     * rows 1-2 insert and row 3 deletes. Errors are reported as K-1, K-2, K-3 and K-5.
     */
    private static void readKeywords(BufferedReader br, SQLiteDatabase db, String dkey, DictionaryUpdateMode updatemode, WordBloomFilter collector) throws IOException {
        String infodatas = br.readLine();
        if (infodatas == null) {
            throw new IOException("Illegal dictionary file format.(K-1)");
        }
        StringTokenizer tokenizer = new StringTokenizer(infodatas, "\t");
        int numkwd = 0;
        int numattr = 0;
        int numune = 0;
        try {
            numkwd = Integer.parseInt(tokenizer.nextToken());
            numattr = Integer.parseInt(tokenizer.nextToken());
            numune = Integer.parseInt(tokenizer.nextToken());
        } catch (Throwable e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Illegal items file format.(K-2) : line=").append(infodatas);
            throw new IOException(sb.toString(), e);
        }
        if (numkwd == 0 && numattr == 0 && numune == 0) {
            return;
        }
        int counts = 0;
        int tbkwd = numkwd;
        int tbattr = tbkwd + numattr;
        int tbune = tbattr + numune;
        while (true) {
            String tmpstr = br.readLine();
            // If input ends before the declared rows, counts falls short and the section fails
            // with K-5.
            if (tmpstr == null) {
                break;
            }
            counts++;
            int tbtype;
            if (counts <= tbkwd) {
                tbtype = 1;
            } else if (counts <= tbattr) {
                tbtype = 2;
            } else {
                tbtype = 3;
            }
            StringTokenizer itoken = new StringTokenizer(tmpstr, "\t");
            int lid = 0;
            String keyword = null;
            String attrname = null;
            try {
                lid = Integer.parseInt(itoken.nextToken());
                if (tbtype != 3) {
                    keyword = itoken.nextToken();
                    attrname = itoken.nextToken();
                }
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Illegal dictionary file format.(K-3) line=").append(tmpstr);
                throw new IOException(sb.toString(), e);
            }
            switch (tbtype) {
                case 1:
                    try {
                        // In WHOLE_DATA, only a successful insert adds the keyword to the
                        // collector; the fallback update path does not add it.
                        KeywordsDao.insertKeyword(db, (long) lid, keyword, dkey, attrname);
                        if (updatemode == DictionaryUpdateMode.WHOLE_DATA) {
                            collector.addWord(keyword);
                            break;
                        }
                    } catch (SQLiteException iex) {
                        KeywordsDao.updateKeyword(db, lid, keyword, dkey, attrname);
                    }
                    break;
                case 2:
                    // The update is tried first and the keyword is inserted when no row matched,
                    // as in the TAG section; these rows are not added to the collector here.
                    int size = KeywordsDao.updateKeyword(db, lid, keyword, dkey, attrname);
                    if (size == 0) {
                        KeywordsDao.insertKeyword(db, lid, keyword, dkey, attrname);
                        break;
                    }
                    break;
                case 3:
                    // Deletes by keyword id alone; dkey is not part of this condition.
                    KeywordsTable.table.delete(db)
                            .whereClause(KeywordsTable.keywordId.getSelection(), new String[]{String.valueOf((long) lid)})
                            .execute();
                    break;
                default:
                    break;
            }
            // Stops at the declared count so that no line past the section is consumed.
            if (counts >= tbune) {
                break;
            }
        }
        if (counts != tbune) {
            throw new IOException("Illegal dictionary file format.(K-5)");
        }
    }

    /**
     * Whole data always applies. Otherwise the dictionary's row must exist. The
     * update is skipped only when the stored serial is at least the incoming one and the language
     * matches. Stored 5 "en" skips incoming 4 "en" but applies incoming 4 "ja".
     */
    private static boolean needsUpdate(SQLiteDatabase db, String dkey, String lang, long serial, DictionaryUpdateMode updatemode) {
        String storedLang = null;
        boolean update = true;
        // WHOLE_DATA returns true without reading the table, so the missing-row check applies only
        // to the other modes.
        if (updatemode != DictionaryUpdateMode.WHOLE_DATA) {
            long storedSerial = 0L;
            Cursor cursor = null;
            boolean found;
            try {
                cursor = SuggestDictionariesTable.table.query(db)
                        .whereClause(SuggestDictionariesTable.dkey.getSelection(), new String[]{dkey})
                        .query();
                // Only the first matching row is read; -1 is the fallback passed to readLong for
                // the revision.
                if (cursor.moveToFirst()) {
                    storedSerial = SuggestDictionariesTable.downloadedRevision.readLong(cursor, -1L);
                    storedLang = SuggestDictionariesTable.downloadedScheme.readString(cursor);
                    found = true;
                } else {
                    found = false;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (!found) {
                // A missing row throws instead of counting as needing an update, so an incremental
                // file is never applied to a dictionary without a row.
                throw new IllegalStateException("Suggest dictionary was not existed.(dkey=" + dkey + ")");
            }
            // A null stored language never matches, so the update is then always applied.
            if (storedSerial >= serial && storedLang != null && storedLang.equals(lang)) {
                update = false;
            }
        }
        return update;
    }

}
