/*
 * Defines the keywords table keyed by a long keyword_id, with dkey, word and tag_ids text columns.
 * A non-unique index on word followed by dkey serves lookups by word, optionally narrowed by dkey,
 * and does not stop rows from repeating a word.
 */
package unnamed;

public final class KeywordsTable extends DbTable
{
    public static final TableColumn keywordId;
    public static final TableColumn dkey;
    public static final TableColumn word;
    public static final TableColumn tagIds;
    public static final TableSchema table;

    static
    {
        keywordId = TableColumn.newBuilder("keyword_id", ColumnType.LONG).markPrimaryKey().build();
        dkey = TableColumn.newBuilder("dkey", ColumnType.TEXT).build();
        word = TableColumn.newBuilder("word", ColumnType.TEXT).build();
        tagIds = TableColumn.newBuilder("tag_ids", ColumnType.TEXT).build();
        table = TableSchema.newTable("keywords").addColumn(keywordId).addColumn(dkey).addColumn(word).addColumn(tagIds).addIndex(IndexScheme.nonUniqueIndex("IDX_WORD_LANG").addColumn(word).addColumn(dkey).build()).build();
    }

    public KeywordsTable()
    {
        super(table);
    }
}
