/*
 * Browses one local SQLite database, chosen by the StorageTarget constant in the launch intent, as
 * a scrollable grid built entirely in code. onCreate opens the database and fills the table
 * spinner from sqlite_master. reloadRows(false) rebuilds the grid from the first page, and
 * reloadRows(true) appends the next page of up to 20 rows. The selected table, search column and
 * keyword sit in package-visible fields that getSelectedTable, getSelectedColumn and reloadRows
 * read, and onSaveInstanceState keeps them across recreation. updateCell writes an edited cell
 * back by rowid through the column names that addHeaderRow put in columnSpinner.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.obs.net.ObsCacheDatabaseHelper;

import unnamed.DatabaseManager;
import unnamed.DisplayUtils;
import unnamed.FtsDatabaseHelper;
import unnamed.MyHomeDatabaseHelper;
import unnamed.StringUtils;

public class TestDatabaseViewerActivity extends Activity {

    /**
     * Page size: each query reads at most this many rows, and a full page is what adds a load-more
     * row.
     */
    private static final int MAX_ROW = 20;

    /**
     * Key of the launch extra; it holds a StorageTarget constant name rather than a table name.
     */
    private static final String INTENT_EXTRA_TABLE_NAME = "INTENT_EXTRA_TABLE_NAME";

    private static final String INSTANCE_OF_CURRENT_TABLE = "INSTANCE_OF_CURRENT_TABLE";

    private static final String INSTANCE_OF_CURRENT_COLUMN = "INSTANCE_OF_CURRENT_COLUMN";

    private static final String INSTANCE_OF_CURRENT_KEYWORD = "INSTANCE_OF_CURRENT_KEYWORD";

    Spinner tableSpinner;

    Spinner columnSpinner;

    TableLayout resultTable;

    /**
     * Last load-more row appended, or null after a fresh load. Its index counts the pages already
     * appended after the first one and sets the next query's offset.
     */
    PlaceholderTextView loadMoreView;

    EditText searchBox;

    /**
     * Index into tableSpinner that getSelectedTable reads; it is saved and restored across
     * recreation.
     */
    int tablePosition;

    /**
     * Index into columnSpinner that getSelectedColumn reads; index 0 is the _id column of the
     * header.
     */
    int columnPosition;

    /**
     * Search text matched as a substring with LIKE; null or empty means the query has no WHERE
     * clause.
     */
    String keyword;

    private LinearLayout rootLayout;

    private Button searchButton;

    private LinearLayout searchPanel;

    /**
     * Database kind that openDatabase switches on, parsed from the launch extra.
     */
    private StorageTarget dbType;

    /**
     * Handle opened here for OBS_LOCAL_CACHE or FTS, reused by later openDatabase calls and closed
     * in onDestroy.
     */
    private SQLiteDatabase localDatabase;

    /**
     * Cursor behind the table spinner's adapter; it stays open while the spinner shows it and is
     * closed in onDestroy.
     */
    private Cursor tableCursor;

    /* (非 Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved values are read before any view exists; tablePosition reaches the spinner only at
        // the end of onCreate.
        if (savedInstanceState != null) {
            this.tablePosition = savedInstanceState.getInt(INSTANCE_OF_CURRENT_TABLE, 0);
            this.columnPosition = savedInstanceState.getInt(INSTANCE_OF_CURRENT_COLUMN, 0);
            this.keyword = savedInstanceState.getString(INSTANCE_OF_CURRENT_KEYWORD);
        }

        // Activity のデザインは　LinearLayout　に頼って作成します。
        this.rootLayout = new LinearLayout(this);
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.setContentView(this.rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 表示するデータベースの種別
        dbType = StorageTarget.valueOf(this.getIntent().getStringExtra(INTENT_EXTRA_TABLE_NAME));

        this.tableSpinner = new Spinner(this);
        this.rootLayout.addView(this.tableSpinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // LinearLayout を利用して検索パネルを定義
        this.searchPanel = new LinearLayout(this);
        this.searchPanel.setOrientation(LinearLayout.VERTICAL);

        // 検索対象カラム選択
        this.columnSpinner = new Spinner(this);
        this.columnSpinner.setOnItemSelectedListener(new DatabaseSpinnerListener(this));
        // 選択肢はあとで

        this.searchPanel.addView(this.columnSpinner);

        // 検索文字列
        this.searchBox = new EditText(this);
        this.searchPanel.addView(this.searchBox);

        // 押下で再読み込み
        this.searchButton = new Button(this);
        this.searchButton.setText(this.getString(R.string.test_db_search_button));
        this.searchButton.setOnClickListener(new QueryInputClickListener(this));
        this.searchPanel.addView(this.searchButton);

        this.rootLayout.addView(this.searchPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 以下は左右スクロール と 上下スクロールのイメージ
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        // The table sits in a vertical ScrollView inside a HorizontalScrollView, so long and wide
        // results can both scroll.
        ScrollView scrollView = new ScrollView(this);
        this.resultTable = new TableLayout(this);
        scrollView.addView(this.resultTable);
        horizontalScrollView.addView(scrollView);

        this.rootLayout.addView(
            horizontalScrollView,
            new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        SQLiteDatabase dbh = this.openDatabase();
        // rowid is aliased as _id, the column name a cursor adapter expects, and tables come back
        // sorted by name.
        final Cursor tables = dbh.rawQuery(
            "SELECT rowid as _id, name FROM sqlite_master WHERE type='table' ORDER BY name",
            null);
        this.tableCursor = tables;
        TableNameCursorAdapter adapter = new TableNameCursorAdapter(this, this, tables);
        this.tableSpinner.setAdapter(adapter);
        this.tableSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        // Position 0 is already the spinner's default, so only a restored nonzero position needs
        // setSelection.
        if (tablePosition != 0) {
            tableSpinner.setSelection(tablePosition);
        }
    }

    @Override
    protected void onDestroy() {
        // The spinner cursor is closed before the database it was read from.
        if (this.tableCursor != null) {
            this.tableCursor.close();
        }
        if (this.localDatabase != null) {
            this.localDatabase.close();
        }
        super.onDestroy();
    }

    /* (非 Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(INSTANCE_OF_CURRENT_TABLE, this.tablePosition);
        outState.putInt(INSTANCE_OF_CURRENT_COLUMN, this.columnPosition);
        // A null keyword is not stored; on restore getString then returns null, the same as never
        // set.
        if (this.keyword != null) {
            outState.putString(INSTANCE_OF_CURRENT_KEYWORD, this.keyword);
        }
    }

    /**
     * Opens the database for dbType on every call. MYHOME uses a shared helper instance, while
     * OBS_LOCAL_CACHE and FTS open once and reuse it until destroy. Any other type must be marked dynamic
     * and is looked up by dbName; otherwise this throws.
     */
    private SQLiteDatabase openDatabase() {
        switch (dbType) {
        case MYHOME:
            // This shared handle is not kept in localDatabase, so onDestroy does not close it.
            return MyHomeDatabaseHelper.getInstance().getReadableDatabase();

        case OBS_LOCAL_CACHE:
            // Opened on first use and cached; later calls return the same handle.
            if (this.localDatabase == null) {
                this.localDatabase = new ObsCacheDatabaseHelper(this).getReadableDatabase();
            }
            return this.localDatabase;

        case FTS:
            if (this.localDatabase == null) {
                this.localDatabase = new FtsDatabaseHelper(this).getReadableDatabase();
            }
            return this.localDatabase;

        default:
            // Other targets go through DatabaseManager by databaseName only when enabled is set;
            // otherwise an IllegalArgumentException names the type.
            if (dbType.enabled) {
                return DatabaseManager.getReadable(dbType.databaseName);
            }
            throw new IllegalArgumentException(this.getString(R.string.test_db_error_invalid_type, dbType));
        }
    }

    /**
     * Treats the spinner item at tablePosition as a Cursor on that row and reads its name column;
     * returns null with no spinner or no item at that position.
     */
    private String getSelectedTable() {
        if (this.tableSpinner != null) {
            Object selected = this.tableSpinner.getItemAtPosition(this.tablePosition);
            if (selected != null) {
                Cursor selectedCursor = ((Cursor)selected);
                return selectedCursor != null ? selectedCursor.getString(selectedCursor.getColumnIndex("name")) : null;
            }
        }
        return null;
    }

    /**
     * Returns the column name at columnPosition; before addHeaderRow has set an adapter,
     * getItemAtPosition gives null and so does this method.
     */
    private String getSelectedColumn() {
        if (this.columnSpinner != null) {
            Object selected = this.columnSpinner.getItemAtPosition(this.columnPosition);
            return selected != null ? selected.toString() : null;
        }
        return null;
    }

    /**
     * データをロードする。
     *
     * @param isMore trueの場合は次の行を追加で読み込む
     */
    final void reloadRows(final boolean isMore) {
        // The panel is shown again here because showEmptyResult hides it.
        this.searchPanel.setVisibility(View.VISIBLE);
        // A fresh load clears the grid and drops loadMoreView, so the query starts at offset 0 and
        // gets a header row.
        if (isMore == false) {
            this.resultTable.removeAllViews();
            this.loadMoreView = null;
        }

        String targetTable = getSelectedTable();
        // With no table selected nothing is queried and the grid stays as cleared above.
        if (StringUtils.isEmpty(targetTable)) {
            return;
        }

        SQLiteDatabase dbh = this.openDatabase();
        StringBuilder query = new StringBuilder();
        // The table and column names are written into the SQL text; only the keyword is passed as
        // a bound argument.
        query.append("SELECT rowid as _id, * FROM ").append(getSelectedTable());
        String[] selectionArgs = null;
        // WHERE "KEY" LIKE "VALUE"" の Like 部分を追加。KEY と VALUE が設定されている前提
        if (StringUtils.isNotEmpty(getSelectedColumn()) && StringUtils.isNotEmpty(keyword)) {
            query.append(" WHERE ").append(getSelectedColumn()).append(" LIKE ?");
            // Wrapping the keyword in % on both sides matches it anywhere, e.g. keyword ab matches
            // xaby.
            selectionArgs = new String[] { "%" + keyword + "%" };
        }
        // Offset trace: after the first page loadMoreView.index is 0, so LIMIT 20,20 reads rows 20
        // to 39; that page creates index 1, and the next query uses LIMIT 40,20.
        if (this.loadMoreView != null) {
            query.append(" LIMIT ").append((this.loadMoreView.index + 1) * MAX_ROW).append(",").append(MAX_ROW);
        }
        else {
            query.append(" LIMIT ").append(MAX_ROW);
        }
        Cursor rows = dbh.rawQuery(query.toString(), selectionArgs);
        try {
            if (rows.moveToFirst()) {
                if (isMore == false) {
                    this.addHeaderRow(rows);
                }
                this.addDataRows(rows);

                // Exactly MAX_ROW rows means more may follow, so a load-more row is added; a
                // shorter page ends paging. When the total is a multiple of 20, the next load
                // returns no rows and showEmptyResult appends its message below the rows already
                // shown.
                if (rows.getCount() == MAX_ROW) {
                    // The new row's index is one past the previous one, or 0 after the first page.
                    int index = this.loadMoreView != null ? this.loadMoreView.index + 1 : 0;
                    this.loadMoreView = new PlaceholderTextView(this, this, index);
                    this.loadMoreView.setOnClickListener(new LoadMoreClickListener(this));
                    this.resultTable.addView(
                        this.loadMoreView,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
            }
            else {
                this.showEmptyResult();
            }

        } catch (Exception e) {
            // Any failure while building rows is shown as a toast and followed by the empty-result
            // row.
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            this.showEmptyResult();
            e.printStackTrace();
        }
        rows.close();
    }

    /**
     * Adds a dark row of column names and resets columnSpinner to the same names, so a cell's
     * column index also indexes the spinner.
     */
    private void addHeaderRow(final Cursor rows) {

        TableRow headerRow = new TableRow(this);
        final String[] columns = rows.getColumnNames();
        this.resultTable.addView(headerRow, new TableLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT));
        headerRow.setLayoutParams(new TableRow.LayoutParams(columns.length));
        headerRow.setBackgroundColor(Color.DKGRAY);

        for (int i = 0; i < columns.length; i++) {
            TextView headerCell = createColoredCell(this, Color.WHITE);
            headerCell.setText(columns[i]);
            headerRow.addView(headerCell, i);
        }
        // ヘッダが読み込めた時点で columnSpinner を更新しておく
        this.columnSpinner.setAdapter(new ArrayAdapter<String>(this,
            android.R.layout.simple_spinner_item, columns));
    }

    /**
     * Expects the cursor already on its first row, which reloadRows checks with moveToFirst, and
     * walks it to the end.
     */
    private void addDataRows(final Cursor rows) {

        // rowCount drives the zebra colors: even rows get the lighter gray.
        int rowCount = 0;
        do {
            /* create a new TableRow */
            TableRow row = new TableRow(this);
            // ゼブラ塗り
            row.setBackgroundColor((((rowCount % 2) == 0) ? Color.parseColor("#eeeeee") : Color
                .parseColor("#dddddd")));
            final int columnCount = rows.getColumnCount();
            for (int columnIdx = 0; columnIdx < columnCount; columnIdx++) {
                final TextView rowContent = createColoredCell(this, Color.BLACK);
                // [BLOB] stays as the text only when getString throws SQLiteException; a NULL
                // value gives null, which the TextView shows as empty.
                String value = "[BLOB]";
                try {
                    value = rows.getString(columnIdx);
                }
                catch (SQLiteException e) {
                    //BLOB は文字列に変換できない？
                }
                // The row tag holds the rowid text that updateCell uses in its WHERE clause.
                if (columnIdx == 0) {
                    // 1列目は強制的に ROWID.なので
                    // 列位置は変化しないはず
                    row.setTag(value);
                }
                rowContent.setText(value);
                // The tag is the column index, which updateCell maps back to a column name through
                // columnSpinner.
                rowContent.setTag(columnIdx);
                row.addView(rowContent);
                rowContent.setOnLongClickListener(new CellLongClickListener(this));
            }
            /* Add row to TableLayout. */
            this.resultTable.addView(row, new TableLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
            rowCount++;

        } while (rows.moveToNext());
    }

    /**
     * 指定したFieldのValueを更新します。
     * @param cell
     * @param data
     */
    final void updateCell(final TextView cell, final String data) {
        // The name comes from columnSpinner at the cell's index, so the spinner must still hold
        // the header of the table on screen.
        String column = columnSpinner.getItemAtPosition((Integer)cell.getTag()).toString();
        if ((Integer)cell.getTag() == 0) {
            // Column 0 is the _id alias of rowid.
            column = "rowid";
        }
        // The parent row's tag is the rowid set in addDataRows, so the update targets that single
        // row.
        String rowId = ((TableRow)cell.getParent()).getTag().toString();

        SQLiteDatabase handle = this.openDatabase();
        ContentValues updateData = new ContentValues();
        updateData.put(column, data);
        // update returns how many rows changed; the cell text is replaced only when exactly one
        // changed, while the toast reports the count either way, e.g. 0 when the rowid no longer
        // exists.
        int updated = handle.update(getSelectedTable(), updateData, "rowid=?", new String[] {
            rowId });
        if (updated == 1) {
            if (cell != null) {
                cell.setText(data);
            }
        }
        Toast.makeText(this, this.getString(R.string.test_db_cell_updated, updated), Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the search panel and appends a message row naming the selected table; the next
     * reloadRows call shows the panel again.
     */
    private void showEmptyResult() {
        this.searchPanel.setVisibility(View.GONE);
        // 空の場合の表示
        TableRow emptyRow = new TableRow(this);
        TextView emptyCell = createColoredCell(this, Color.WHITE);
        emptyCell.setText(this.getString(R.string.test_db_confirm_no_rows, getSelectedTable()));
        emptyRow.addView(emptyCell);
        this.resultTable.addView(
            emptyRow,
            new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 汎用の TextView を生成する。
     */
    static TextView createCell(final Context context) {
        // Uses AbsListView.LayoutParams, the type list item views take, with a fixed 30dp height
        // and black text.
        TextView cell = new TextView(context);
        cell.setTextSize(15.33f);
        cell.setTextColor(Color.BLACK);
        AbsListView.LayoutParams params =
                new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(30.0f));
        cell.setPadding(DisplayUtils.dpToPx(13.33f) , 0, 0, 0);
        cell.setLayoutParams(params);
        cell.setGravity(Gravity.CENTER_VERTICAL);
        return cell;
    }

    /**
     * TextView + Color 指定
     */
    private static TextView createColoredCell(final Context context, final int color) {
        TextView cell = new TextView(context);
        cell.setTextSize(15.33f);
        cell.setTextColor(color);
        // The third argument of this constructor is a layout weight, here set to the pixel value
        // of 30dp.
        TableRow.LayoutParams params = new TableRow.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            DisplayUtils.dpToPx(30.0f));
        cell.setPadding(DisplayUtils.dpToPx(13.33f) , 0, 0, 0);
        cell.setLayoutParams(params);
        cell.setGravity(Gravity.CENTER_VERTICAL);
        return cell;
    }

    /**
     * 本Activityを起動するIntentを生成する。
     *
     * @param fromActivity 呼び出し元Activity
     * @param dbType Local Database の種別
     * @return Activity 起動用の Intent
     */
    public static Intent createLaunchIntent(final Context fromActivity, final StorageTarget dbType) {
        Intent intent = new Intent(fromActivity, TestDatabaseViewerActivity.class);
        // The extra holds the enum constant name, which onCreate turns back with
        // StorageTarget.valueOf.
        intent.putExtra(INTENT_EXTRA_TABLE_NAME, dbType.toString());
        return intent;
    }
}
