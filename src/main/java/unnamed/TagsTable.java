/*
 * Defines the tags table with tag_id, dkey, word and items columns and no primary key. A unique
 * index on tag_id followed by dkey makes that pair identify one row, which TagsDao relies on for
 * its single-tag updates and deletes.
 */
package unnamed;

public final class TagsTable extends DbTable
{
    public static final TableColumn tagId;
    public static final TableColumn dkey;
    public static final TableColumn word;
    public static final TableColumn items;
    public static final TableSchema table;

    static
    {
        tagId = TableColumn.newBuilder("tag_id", ColumnType.INTEGER).build();
        dkey = TableColumn.newBuilder("dkey", ColumnType.TEXT).build();
        word = TableColumn.newBuilder("word", ColumnType.TEXT).build();
        items = TableColumn.newBuilder("items", ColumnType.TEXT).build();
        table = TableSchema.newTable("tags").addColumn(tagId).addColumn(dkey).addColumn(word).addColumn(items).addIndex(IndexScheme.uniqueIndex("IDX_TAG_ID_DKEY").addColumn(tagId).addColumn(dkey).build()).build();
    }

    public TagsTable()
    {
        super(table);
    }
}
