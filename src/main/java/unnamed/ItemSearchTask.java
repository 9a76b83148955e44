/*
 * Looks up autosuggest items for a typed query in three database passes over the same readable
 * database, all feeding one ItemResultBuilder. The first pass matches the normalized query against
 * KeywordsTable for the selected dictionary keys, the second reads TagsTable rows for the item ids
 * found, and the third reads ItemsTable rows for the builder's keyword groups in chunks. The
 * shared `cancelled` flag is checked before and between passes and inside the row loops, so a
 * cancelled search throws CancelledException2 instead of returning partial results.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ItemSearchTask extends ListenableTask {
    public static final TaskFactory FACTORY = new ItemSearchTaskFactory();

    protected ItemSearchTask(SuggestQuery input) {
        super("autosuggest.bo.ItemSearchTask", input);
    }

    private List searchItems(SuggestQuery searchInput) throws CancelledException2 {
        String query;
        char firstChar;
        SQLiteDatabase db;
        if (cancelled) {
            throw new CancelledException2();
        }
        // With no selected dictionary keys there is nothing to search, so an empty list is
        // returned before any query text is processed or the database is opened.
        String[] categories = AutoSuggestPrefs.getInstance().getSelectedDictionaryKeys();
        if (categories == null || categories.length == 0) {
            return Collections.emptyList();
        }
        ItemResultBuilder itemResultBuilder = new ItemResultBuilder(searchInput.types, categories);
        // The normalized, default-locale lower-cased text is the exact value later bound as the
        // word argument, so matching depends on the table storing words in the same form.
        query = SearchUtils.normalize(searchInput.text).toLowerCase(Locale.getDefault());
        // An empty query gets firstChar 0, which skips the prefix strip below and is then rejected
        // as empty.
        if (query != null && query.length() > 0) {
            firstChar = query.charAt(0);
        } else {
            firstChar = (char) 0;
        }
        // drop a leading inverted question or exclamation mark
        if (firstChar == 191 || firstChar == 161) {
            query = query.substring(1);
        }
        if (query == null || query.length() == 0) {
            return Collections.emptyList();
        }
        // Words the loaded dictionary filter rules out skip all database work.
        if (!DictionaryFilterLoader.getInstance().mightContainWord(query)) {
            return Collections.emptyList();
        }
        db = DatabaseManager.getReadable(DbType.AUTO_SUGGEST);
        Cursor readAll = null;
        try {
            if (query != null && categories != null && categories.length != 0) {
                StringBuilder builder = new StringBuilder();
                // For categories {"a","b"} this builds a word-match selection AND an IN clause
                // over dkey, with args ["<query>","a","b"].
                builder.append(KeywordsTable.word.getSelection()).append(" AND ").append(SqlUtils.buildInClause(KeywordsTable.dkey.name, categories));
                // the query text comes first, followed by the categories of the IN clause
                String[] args = new String[categories.length + 1];
                args[0] = query;
                int length = categories.length;
                for (int i = 0; i < length; i++) {
                    args[i + 1] = categories[i];
                }
                readAll = KeywordsTable.table.query(db).addColumn(KeywordsTable.dkey).addColumn(KeywordsTable.tagIds).whereClause(builder.toString(), args).query();
            }
            // No matching keyword rows means no items, so the later passes are skipped.
            if (!readAll.moveToFirst()) {
                return Collections.emptyList();
            }
            do {
                // Each keyword row hands its dictionary key and tag id string to the builder,
                // which supplies the item ids for the next pass.
                itemResultBuilder.add(KeywordsTable.dkey.readString(readAll), KeywordsTable.tagIds.readString(readAll));
            } while (readAll.moveToNext());
        } finally {
            if (readAll != null) {
                readAll.close();
            }
        }
        if (cancelled) {
            throw new CancelledException2();
        }
        String[] itemIds = itemResultBuilder.getItemIds();
        Cursor cursor2 = null;
        try {
            // Tag rows are kept only when the builder already holds that id for the same
            // dictionary key; an unreadable tagId reads as -1.
            cursor2 = TagsDao.queryTags(db, itemIds, categories);
            if (!cursor2.moveToFirst()) {
                return Collections.emptyList();
            }
            do {
                if (cancelled) {
                    throw new CancelledException2();
                }
                int itemId = TagsTable.tagId.readInt(cursor2, -1);
                if (itemResultBuilder.containsItem(itemId, TagsTable.dkey.readString(cursor2))) {
                    itemResultBuilder.addFields(itemId, TagsTable.word.readString(cursor2), TagsTable.items.readString(cursor2));
                }
            } while (cursor2.moveToNext());
        } finally {
            if (cursor2 != null) {
                cursor2.close();
            }
        }
        if (cancelled) {
            throw new CancelledException2();
        }
        // The keyword groups are split into argument chunks and each chunk is queried separately,
        // with each cursor closed before the next chunk.
        String[][] splitArgs = SqlUtils.chunkArgs(itemResultBuilder.getKeywordGroups());
        int length2 = splitArgs.length;
        for (int i = 0; i < length2; i++) {
            String[] strArr = splitArgs[i];
            Cursor cursor3 = null;
            try {
                if (strArr != null && strArr.length != 0) {
                    String[] args;
                    // A chunk longer than 100 is cut to its first 100 ids, and the same array
                    // supplies both the IN placeholders and their bound values.
                    if (strArr.length > 100) {
                        args = new String[100];
                        System.arraycopy(strArr, 0, args, 0, 100);
                    } else {
                        args = strArr;
                    }
                    cursor3 = ItemsTable.table.query(db).addColumn(ItemsTable.itemId).addColumn(ItemsTable.data).addColumn(ItemsTable.type).whereClause(SqlUtils.buildInClause(ItemsTable.itemId.name, args), args).query();
                }
                // A chunk with no rows adds nothing and the loop moves on to the next chunk.
                if (cursor3.moveToFirst()) {
                    do {
                        if (cancelled) {
                            throw new CancelledException2();
                        }
                        itemResultBuilder.addKeywordEntry(ItemsTable.itemId.readInt(cursor3, -1), ItemsTable.data.readString(cursor3), ItemsTable.type.readString(cursor3));
                    } while (cursor3.moveToNext());
                }
            } finally {
                if (cursor3 != null) {
                    cursor3.close();
                }
            }
        }
        // The result is only built once all three passes have finished without cancellation.
        return itemResultBuilder.build();
    }

    @Override
    protected final Object doInBackground(Object input) throws CancelledException2 {
        // The generic task input is cast to SuggestQuery, so callers must pass that type.
        return searchItems((SuggestQuery) input);
    }

    @Override
    protected final void onCancelled(boolean result) {
    }
}
