/*
 * Shows one database row as a list of column/value fields: the static factories query a table,
 * read only the first row of the cursor, and turn each column into a field paired with a copy
 * action. The fields travel as a parcelable array extra in the returned Intent, and onCreate
 * unpacks that array and hands it to the list adapter. Each factory closes its cursor in a finally
 * block, so the Intent carries copied strings rather than a live cursor. When a query finds no
 * row, the Intent carries a null array and the screen gets null fields.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.BaseActivity;

import unnamed.AccountManager;
import unnamed.ChatDao;
import unnamed.ChatTable;
import unnamed.ChatType;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.GroupDatabase;

public class DbRecordViewerActivity extends BaseActivity
{
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.db_dumper);
        Bundle extra = getIntent().getExtras();
        // The "values" key must match the one createIntent writes; the extra is null when the
        // query found no row.
        Parcelable[] values = extra.getParcelableArray("values");
        DbRecordViewerField[] fields = null;
        if (values != null)
        {
            // The unparcelled array has runtime type Parcelable[], so a plain cast to
            // DbRecordViewerField[] would throw; copying into a typed array avoids that.
            fields = Arrays.copyOf(values, values.length, DbRecordViewerField[].class);
        }
        ListView listView = (ListView)this.findViewById(R.id.db_dump_list);
        listView.setAdapter(new DbRecordAdapter(this, fields));
    }

    public static final Intent fromDbQuery(String colname)
    {
        Cursor c = null;

        try
        {
            c = GroupDatabase.queryGroupsByName(colname);
            // Only the first matching row is shown; further rows returned by the query are
            // ignored.
            if (c.moveToFirst())
            {
                return fromCursor(c, null);
            }
            else
            {
                return createIntent((DbRecordViewerField[])null);
            }
        }
        finally
        {
            if (c != null)
            {
                c.close();
            }
        }
    }

    public static final Intent fromChatQuery(String chatId)
    {
        Cursor c = null;
        try
        {
            c = ChatDao.queryChatById(chatId);
            if (c.moveToFirst())
            {
                // Column names mapped here get a copy action other than the default; fromCursor
                // falls back to COPY_TO_CLIPBOARD for every column not listed.
                Map<String, ViewerCopyType> viewerMap = new HashMap<String, ViewerCopyType>();
                viewerMap.put(ChatTable.ownerMidColumn.name, ViewerCopyType.USER_MID);
                viewerMap.put(ChatTable.lastFromMidColumn.name, ViewerCopyType.USER_MID);
                // The chat id column's action depends on this row's type column: a SINGLE chat
                // gets USER_MID, a GROUP gets GROUP_MID, and any other type only copies to the
                // clipboard.
                ChatType chatType = ChatType.fromId(ChatTable.typeColumn.readInteger(c));
                switch (chatType)
                {
                case SINGLE:
                    viewerMap.put(ChatTable.chatIdColumn.name, ViewerCopyType.USER_MID);
                    break;
                case GROUP:
                    viewerMap.put(ChatTable.chatIdColumn.name, ViewerCopyType.GROUP_MID);
                    break;
                default:
                    viewerMap.put(ChatTable.chatIdColumn.name, ViewerCopyType.COPY_TO_CLIPBOARD);
                    break;
                }
                return fromCursor(c, viewerMap);
            }
            else
            {
                return createIntent((DbRecordViewerField[])null);
            }
        }
        finally
        {
            if (c != null)
            {
                c.close();
            }
        }
    }

    public static final Intent fromMid(String mid)
    {
        Cursor c = null;
        // The signed-in account's own MID is answered with a single field, without querying the
        // contact table.
        if (AccountManager.getInstance().getMid().equals(mid))
        {
            return createIntent(new DbRecordViewerField("My MID", mid, ViewerCopyType.COPY_TO_CLIPBOARD));
        }
        else
        {
            List<String> mids = new ArrayList<String>();
            mids.add(mid);

            try
            {
                c = ContactDao.queryContactsByIds(DatabaseManager.getReadable(DbType.MAIN), mids);
                if (c.moveToFirst())
                {
                    return fromCursor(c, null);
                }
                else
                {
                    return createIntent((DbRecordViewerField[])null);
                }
            }
            finally
            {
                if (c != null)
                {
                    c.close();
                }
            }
        }
    }

    private static Intent fromCursor(Cursor c, Map<String, ViewerCopyType> copyTypeMap)
    {
        String[] colNames = c.getColumnNames();
        int len = colNames.length;
            DbRecordViewerField[] fields = new DbRecordViewerField[len];
            // An empty map is treated like null, so the per-column lookup is skipped entirely.
            boolean hasViewerCopyMap = (copyTypeMap != null && copyTypeMap.size() > 0);
            for (int i = 0; i < len; i++)
            {
                String colname = colNames[i];
                ViewerCopyType type = null;
                // The assignment inside the condition runs only when a map exists; a missing entry
                // leaves type null and falls through to the default, so every field gets a
                // non-null type.
                if (!hasViewerCopyMap || (type = copyTypeMap.get(colname)) == null)
                {
                    type = ViewerCopyType.COPY_TO_CLIPBOARD;
                }
                // Values are read with getString for every column, so numeric columns appear as
                // their text form, and a SQL NULL is passed through as a null value.
                fields[i] = new DbRecordViewerField(colname, c.getString(i), type);
            }
            return createIntent(fields);
   }

    private static Intent createIntent(DbRecordViewerField... fields)
    {
        Intent intent = new Intent(ApplicationHolder.getApplication(), DbRecordViewerActivity.class);
        // A null array from the no-row paths is stored as is, which is what onCreate sees as a
        // null extra.
        intent.putExtra("values", fields);
        return intent;
    }

    /**
     * Column name is the pair's first element and value its second; the copy type rides alongside
     * and selects the action for that row.
     */
    public static final class DbRecordViewerField extends Pair<String, String> implements Parcelable
    {
        public DbRecordViewerField(String colName, String text, ViewerCopyType type)
        {
            super(colName, text);
            this.type = type;
        }

        @SuppressWarnings("unchecked")
        public static final Creator CREATOR = (Creator)new DbRecordViewerFieldCreator();
        final ViewerCopyType type;

        public final int describeContents()
        {
            return 0;
        }

        public final void writeToParcel(Parcel out, int flags)
        {
           // Write order must match the Parcel constructor: name, value, then the enum ordinal.
           out.writeString(first);
           out.writeString(second);
           out.writeInt(type.ordinal());
        }

        DbRecordViewerField(Parcel in)
        {
            // Java evaluates the arguments left to right, so the first read string becomes the
            // name and the second the value, matching writeToParcel.
            super(in.readString(), in.readString());
            // The ordinal is mapped back through values(), which relies on the enum order being
            // the same on both sides of the parcel.
            type = ViewerCopyType.values()[(in.readInt())];
        }
    }
}
