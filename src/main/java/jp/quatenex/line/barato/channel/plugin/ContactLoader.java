/*
 * Reads the contact rows whose m_id is in a given list from the main readable database and maps
 * each row through the inherited rowMapper, with optional ordering and paging.
 */
package jp.quatenex.line.barato.channel.plugin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ContactDao;
import unnamed.ContactSortOrder;
import unnamed.CursorMapper;
import unnamed.DatabaseManager;
import unnamed.DbType;

final class ContactLoader extends ContactDao
{
  public static List queryContacts(List paramList, int offset, int limit, ContactSortOrder paramContactSortOrder)
  {
    SQLiteDatabase localSQLiteDatabase = DatabaseManager.getReadable(DbType.MAIN);
    CursorMapper localCursorMapper = rowMapper;
    // A null or empty id list returns an immutable empty list before any cursor is opened, so a
    // clause with no placeholders is never built.
    if ((paramList == null) || (paramList.size() == 0))
      return Collections.emptyList();
    Cursor localCursor = null;
    try
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("m_id in(");
      // One placeholder per id, then the trailing comma is deleted: three ids give "m_id
      // in(?,?,?)".
      for (int i = 0; i < paramList.size(); i++)
        localStringBuilder.append("?,");
      localStringBuilder.delete(-1 + localStringBuilder.length(), localStringBuilder.length());
      localStringBuilder.append(")");
      // ordering and paging are appended to the selection itself
      if (limit > 0)
      {
        localStringBuilder.append(" ");
        if (paramContactSortOrder != null)
          localStringBuilder.append("ORDER BY ").append(paramContactSortOrder.sqlOrder);
        localStringBuilder.append(" limit ").append(limit).append(" offset ").append(offset);
      }
      // The ids bind to the placeholders by position, and the array copy requires every list
      // element to be a String.
      localCursor = localSQLiteDatabase.query("contacts", null, localStringBuilder.toString(), (String[])paramList.toArray(new String[0]), null, null, null);
      ArrayList localArrayList = new ArrayList();
      while (localCursor.moveToNext())
        localArrayList.add(localCursorMapper.map(localCursor));
      return localArrayList;
    }
    finally
    {
      // The cursor is closed even when mapping a row throws.
      if (localCursor != null)
        localCursor.close();
    }
  }
}
