/*
 * Declares the permanent_tasks table, where each task has an auto-incremented id, a type, a
 * priority, a map of parameters, and creation and last-execution times.
 */
package unnamed;

public final class PermanentTasksTable extends DbTable
{
    public static final TableColumn createdTimeColumn;
    public static final TableColumn lastExecutedTimeColumn;
    public static final TableColumn paramsColumn;
    public static final TableColumn priorityColumn;
    public static final TableColumn taskIdColumn;
    public static final TableSchema table;
    public static final TableColumn typeColumn;

    static {
        // Auto-incremented long primary key, so each id is assigned when the task is inserted.
        taskIdColumn = TableColumn.newBuilder("task_id", ColumnType.LONG).markPrimaryKey().markAutoIncrement().build();
        typeColumn = TableColumn.newBuilder("type", ColumnType.INTEGER).build();
        priorityColumn = TableColumn.newBuilder("priority", ColumnType.INTEGER).build();
        paramsColumn = TableColumn.newBuilder("params", ColumnType.MAP).build();
        createdTimeColumn = TableColumn.newBuilder("created_time", ColumnType.LONG).build();
        lastExecutedTimeColumn = TableColumn.newBuilder("last_executed_time", ColumnType.LONG).build();
        // IDX_PRIORITY orders by priority and then created_time, which fits picking the next task
        // by priority and age.
        table = TableSchema.newTable("permanent_tasks").addColumn(PermanentTasksTable.taskIdColumn).addColumn(PermanentTasksTable.typeColumn).addColumn(PermanentTasksTable.priorityColumn).addColumn(PermanentTasksTable.paramsColumn).addColumn(PermanentTasksTable.createdTimeColumn).addColumn(PermanentTasksTable.lastExecutedTimeColumn).addIndex(IndexScheme.nonUniqueIndex("IDX_PRIORITY").addColumn(PermanentTasksTable.priorityColumn).addColumn(PermanentTasksTable.createdTimeColumn).build()).build();
    }

    /**
     * Passes the generated table and index SQL with the table name to DbTable.
     */
    public PermanentTasksTable() {
        super(PermanentTasksTable.table.tableName, PermanentTasksTable.table.createTableSql(), PermanentTasksTable.table.createIndexSql());
    }
}
