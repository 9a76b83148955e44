/*
 * Reads and writes rows of the contacts table in an Android SQLite database, serving friend lists,
 * counts, recommended and blocked users, and per-field updates. Most readers fill a ContactQuery
 * with filters and pass it to buildWhereClause. That method writes the select or count, the where
 * clause with ? placeholders, and the bound values in matching order. rawQueryContacts,
 * countContacts and readContacts then run that SQL and return, in turn, the open cursor, the first
 * integer, or Buddy objects. Writers build ContentValues, and most of them tell ChangeNotifier
 * about contacts once a row changes. Returned cursors belong to the caller; methods that read rows
 * themselves close theirs in a finally block.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.model.BooleanFlag;
import unnamed.Contact;
import unnamed.BuddyStatus;

public class ContactDao
{
  /**
   * Maps a contacts row to a Contact for getContactByMid, getContactsByMids and
   * getContactsByStatus; one shared instance serves every call.
   */
  @Deprecated
  protected static final CursorMapper rowMapper = new ContactCursorMapper();
  /**
   * One shared mapper for friend-list rows; getFriendMapper and getFriendListener both return this
   * same instance.
   */
  private static final RowDataProvider friendListener = new FriendCursorMapper();

  /**
   * Counts friends with relation ONEWAY or BOTH, status NORMAL and hidden 0, all bound as strings.
   * Returns 0 when the cursor has no row.
   */
  public static int countNormalFriends(SQLiteDatabase db)
  {
    int count = 0;
    Cursor c = null;
    try {
      c = db.rawQuery("select count(*) from contacts where relation in(?,?) and status=? and hidden=?",
          new String[] { Integer.toString(RegistrationType.ONEWAY.code), Integer.toString(RegistrationType.BOTH.code),
          Integer.toString(BuddyStatus.NORMAL.code), Integer.toString(0) });
      if (c.moveToFirst()) {
        count = c.getInt(0);
      }
    } finally {
      if (c != null)
        c.close();
    }
    return count;
  }

  @Deprecated
  public static Contact getContactByMid(SQLiteDatabase db, String mid) {
    // A null mid returns null without a query. If several rows share the mid, only the first is
    // mapped.
    if (mid == null) return null;
    Cursor c = null;
    try {
      c = db.query("contacts", null, "m_id=?", new String[] { mid }, null, null, null);
      return c.moveToFirst() ? (Contact)rowMapper.map(c) : null;
    } finally {
      if (c != null)
        c.close();
    }
  }

  @Deprecated
  public static List<Contact> getContactsByMids(SQLiteDatabase db, List<String> mids)
  {
    // Null or empty mids give an empty list. Otherwise it returns one Contact per matching row, in
    // database order rather than the order of mids.
    return queryContactsByMids(db, mids, rowMapper);
  }

  private static List<Contact> queryContactsByMids(SQLiteDatabase db, List<String> mids, CursorMapper cursorMapper) {
    // Collections.emptyList() cannot be modified, so callers must not add to the result of an
    // empty request.
    if (mids == null || mids.size() == 0) return Collections.emptyList();
    Cursor c = null;
    try {
      StringBuilder whereClause = new StringBuilder();
      whereClause.append("m_id in(");
      for (int i = 0; i < mids.size(); i++) {
        whereClause.append("?,");
      }
      // Cuts the trailing comma, so three mids give m_id in(?,?,?). At least one comma is always
      // there because empty lists returned early.
      whereClause.delete(whereClause.length() - 1, whereClause.length());
      whereClause.append(")");
      // The mids array lines up one to one with the placeholders; a mid listed twice still matches
      // its row only once.
      c = db.query("contacts", null, whereClause.toString(), mids.toArray(new String[0]), null, null, null);
      List contacts = new ArrayList();
      while (c.moveToNext())
      {
        contacts.add(cursorMapper.map(c));
      }
      return contacts;
    } finally {
      if (c != null)
        c.close();
    }
  }

  @Deprecated
  public static List<Contact> getContactsByStatus(SQLiteDatabase db, BuddyStatus[] statuses, ContactSortOrder sortOrder)
  {
    // Status codes are written into the SQL text instead of being bound, so no bind arguments are
    // needed. With a non-null sortOrder, its sqlOrder text is appended verbatim after ORDER BY.
    StringBuilder b = new StringBuilder(64);
    b.append("SELECT * FROM contacts");
    b.append(" WHERE status IN (");

    boolean first = true;
    for (BuddyStatus status : statuses)
    {
      // The first flag puts commas only between codes; two statuses give IN (code1,code2) with no
      // leading or trailing comma.
      if (first)
      {
        first = false;
      }
      else
      {
        b.append(',');
      }

      b.append(status.code);
    }
    b.append(')');

    if (sortOrder != null)
    {
      b.append(" ORDER BY ").append(sortOrder.sqlOrder);
    }

    String sql = b.toString();
    Cursor c = null;

    try
    {
      c = db.rawQuery(sql, null);
      ArrayList list = new ArrayList();

      while (c.moveToNext())
      {
        list.add(rowMapper.map(c));
      }

      return list; } finally { if (c != null)
        c.close(); 
    }
  }

  /**
   * Builds the same inline IN list as getContactsByStatus but selects count(*). The varargs let
   * callers pass statuses directly. Returns 0 when no row comes back.
   */
  public static int countContactsByStatus(SQLiteDatabase db, BuddyStatus... statuses)
  {
    StringBuilder b = new StringBuilder(32);
    b.append("SELECT count(*) FROM contacts");
    b.append(" WHERE status IN (");

    boolean first = true;
    for (BuddyStatus status : statuses)
    {
      if (first)
      {
        first = false;
      }
      else
      {
        b.append(',');
      }

      b.append(status.code);
    }
    b.append(')');

    String sql = b.toString();
    Cursor c = null;

    try
    {
      int i = 0;
      c = db.rawQuery(sql, null);

      if (c.moveToNext())
      {
        i = c.getInt(0);
      }

      int j = i;
      return j; } finally { if (c != null)
        c.close(); 
    }
  }

  /**
   * Returns an open cursor over m_id and the three name columns, which the caller must close. Null
   * or empty mids leave where and whereArgs null, so every row is selected. More than 100 mids
   * throw IllegalArgumentException before any query runs.
   */
  private static final Cursor queryContactNameColumns(SQLiteDatabase db, String... mids)
  {
    String where;
    String[] whereArgs;
    if ((mids != null) && (mids.length > 0)) {
      // at most 100 bound parameters per query
      if (mids.length > 100) {
        throw new IllegalArgumentException();
      }
      StringBuilder b = new StringBuilder();
      b.append("m_id in(");
      for (int i = 0; i < mids.length; i++) {
        b.append("?,");
      }
      // Removes the trailing comma so the placeholder list is well formed.
      b.delete(b.length() - 1, b.length());
      where = b.append(")").toString();
      whereArgs = mids;
    } else {
      whereArgs = null;
      where = null;
    }

    return db.query("contacts", new String[] { "m_id", "addressbook_name", "server_name", "custom_name" }, where, whereArgs, null, null, null);
  }

  /**
   * True when at least one row has this mid; only the m_id column is fetched to answer it.
   */
  public static final boolean hasContact(SQLiteDatabase db, String mid)
  {
    Cursor c = null;
    try {
      c = db.query("contacts", new String[] { "m_id" }, "m_id=?", new String[] { mid }, null, null, null);

      return c.moveToFirst();
    } finally {
      if (c != null) {
        c.close();
      }
    }
  }

  /**
   * Returns an open cursor of NORMAL friends with relation ONEWAY or BOTH whose name contains
   * name, limited to mids when that list is non-empty, and sorted by name ignoring case.
   */
  public static final Cursor queryContactsByNameAndIds(SQLiteDatabase db, String name, List<String> mids)
  {
    ContactQuery query = new ContactQuery(false);
    query.nameFilter = name;
    query.mids = mids;
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.orderBy = new String[] { "name collate nocase asc" };

    return rawQueryContacts(db, query);
  }

  /**
   * Collects the non-null contact_id values of rows whose status is not UNREGISTERED. The set
   * collapses an id that appears on several rows into one entry.
   */
  public static Set<String> getContactIdSet(SQLiteDatabase db)
  {
    HashSet localHashSet = new HashSet();
    Cursor c = null;
    try
    {
      c = db.query("contacts", new String[] { "contact_id" }, "contact_id IS NOT NULL AND status!=?", new String[] { String.valueOf(BuddyStatus.UNREGISTERED.code) }, null, null, null);

      if ((c != null) && (c.moveToFirst()))
        do
          localHashSet.add(c.getString(c.getColumnIndex("contact_id")));
        while (c.moveToNext());
    }
    finally
    {
      if (c != null)
        c.close();
    }
    return localHashSet;
  }

  /**
   * Loads visible friends as Buddy objects: NORMAL, relation ONEWAY or BOTH, hidden false, sorted
   * by name ignoring case. A limit of -1 fails the limit > 0 test in buildWhereClause, so no limit
   * clause is written.
   */
  public static final List<Buddy> getVisibleFriends(SQLiteDatabase db)
  {
    ContactQuery query = new ContactQuery(false);
    query.nameFilter = null;
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.hidden = Boolean.valueOf(false);
    query.limit = -1;
    query.offset = -1;
    query.orderBy = new String[] { "name collate nocase asc" };

    return readContacts(db, query, true);
  }

  /**
   * Friends whose name contains nameFilter, with hidden rows left out. A null or empty filter adds
   * no name condition.
   */
  public static final Cursor queryContactsCursorByName(SQLiteDatabase db, String nameFilter) {
    return queryContactsFiltered(db, nameFilter, null, Boolean.valueOf(false), null);
  }

  /**
   * Returns an open cursor of NORMAL friends with relation ONEWAY or BOTH. excludedMids, hidden
   * and contactKinds each add a condition only when non-null, and for the list and the array only
   * when non-empty. Passing nulls therefore widens the result.
   */
  public static final Cursor queryContactsFiltered(SQLiteDatabase db, String nameFilter, List<String> excludedMids, Boolean hidden, BuddyType[] contactKinds)
  {
    ContactQuery query = new ContactQuery(false);
    query.nameFilter = nameFilter;
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.excludedMids = excludedMids;
    query.hidden = hidden;
    query.orderBy = new String[] { "name collate nocase asc" };
    query.contactKinds = contactKinds;

    return rawQueryContacts(db, query);
  }

  /**
   * Every filter comes from the caller, and a null array or list adds no condition for its column.
   * The sort is always by name ignoring case. The cursor is open and the caller must close it.
   */
  public static final Cursor queryContactsWithFilters(SQLiteDatabase db, String nameFilter, List<String> requiredMids, List<String> excludedMids, Boolean hidden, RegistrationType[] relationFilters, BuddyStatus[] statusFilters, BuddyType[] contactKinds, String[] orderBy)
  {
    StringBuilder queryOut = new StringBuilder();

    ContactQuery query = new ContactQuery(false);
    query.nameFilter = nameFilter;
    query.relations = relationFilters;
    query.statuses = statusFilters;
    query.mids = requiredMids;
    query.excludedMids = excludedMids;
    query.hidden = hidden;
    query.orderBy = new String[] { "name collate nocase asc" };
    query.contactKinds = contactKinds;

    // buildWhereClause writes the full SQL into queryOut and returns the bind values in
    // placeholder order.
    String[] args = buildWhereClause(queryOut, query, orderBy);
    Cursor cursor = db.rawQuery(queryOut.toString(), args);

    return cursor;
  }

  /**
   * Counts visible friends. The true constructor argument makes buildWhereClause emit select
   * count(*) instead of selecting rows.
   */
  public static final int countFriends(SQLiteDatabase db)
  {
    ContactQuery query = new ContactQuery(true);
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.hidden = Boolean.valueOf(false);
    query.orderBy = new String[] { "name collate nocase asc" };

    return countContacts(db, query);
  }

  /**
   * Returns favorite friends only (favorite > 0) that are visible. It can also filter by name,
   * excluded mids and contact kinds, and it sorts by ascending favorite value.
   */
  public static final Cursor queryFavoriteContacts(SQLiteDatabase db, String nameFilter, List<String> excludedMids, BuddyType[] contactKinds)
  {
    ContactQuery query = new ContactQuery(false);
    query.nameFilter = nameFilter;
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.excludedMids = excludedMids;
    query.hidden = Boolean.valueOf(false);
    query.orderBy = new String[] { "favorite ASC" };
    query.favoritesOnly = true;
    query.contactKinds = contactKinds;

    Cursor cursor = rawQueryContacts(db, query);

    return cursor;
  }

  /**
   * Hidden friends only: hidden true binds hidden = 1.
   */
  public static final Cursor queryHiddenFriends(SQLiteDatabase db)
  {
    ContactQuery query = new ContactQuery(false);
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.orderBy = new String[] { "name collate nocase asc" };
    query.hidden = Boolean.valueOf(true);

    return rawQueryContacts(db, query);
  }

  /**
   * Count form of queryHiddenFriends, with the same status, relation and hidden filters.
   */
  public static final int countHiddenFriends(SQLiteDatabase db)
  {
    ContactQuery query = new ContactQuery(true);
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.hidden = Boolean.valueOf(true);

    return countContacts(db, query);
  }

  /**
   * Page of visible friends matching nameFilter. pageSize becomes the limit. A pageSize of 0 or
   * less writes no limit clause, so every match is returned.
   */
  public static final Cursor queryContactsPage(SQLiteDatabase db, int page, int pageSize, String nameFilter)
  {
    ContactQuery query = new ContactQuery(false);
    query.nameFilter = nameFilter;
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.excludedMids = null;
    query.hidden = Boolean.valueOf(false);
    query.limit = pageSize;
    query.offset = (page - 1);
    query.orderBy = new String[] { "name collate nocase asc" };

    return rawQueryContacts(db, query);
  }

  /**
   * Visible friends whose contact_kind is BUDDY, sorted by name. It uses buildWhereClause directly
   * with a null column list, which selects *.
   */
  public static final Cursor queryBuddyContacts(SQLiteDatabase db)
  {
    StringBuilder queryOut = new StringBuilder();

    ContactQuery query = new ContactQuery(false);
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.hidden = Boolean.valueOf(false);
    query.orderBy = new String[] { "name collate nocase asc" };
    query.contactKinds = new BuddyType[] { BuddyType.BUDDY };

    String[] args = buildWhereClause(queryOut, query, null);
    return db.rawQuery(queryOut.toString(), args);
  }

  /**
   * Page of visible friends sorted by the caller's orderBy text. That text is appended to the SQL
   * verbatim, so it must be a valid ORDER BY term.
   */
  public static final Cursor queryContactsPageWithOrder(SQLiteDatabase db, String orderBy, int page, int pageSize)
  {
    ContactQuery query = new ContactQuery(false);
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.hidden = Boolean.valueOf(false);
    query.limit = pageSize;
    query.offset = (page - 1);
    query.orderBy = new String[] { orderBy };

    return rawQueryContacts(db, query);
  }

  /**
   * Same page as queryContactsPageWithOrder, restricted to contact_kind NORMAL.
   */
  public static final Cursor queryNormalContactsPage(SQLiteDatabase db, String orderBy, int page, int pageSize)
  {
    StringBuilder queryOut = new StringBuilder();

    ContactQuery query = new ContactQuery(false);
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.hidden = Boolean.valueOf(false);
    query.limit = pageSize;
    query.offset = (page - 1);
    query.orderBy = new String[] { orderBy };
    query.contactKinds = new BuddyType[] { BuddyType.NORMAL };

    String[] args = buildWhereClause(queryOut, query, null);
    return db.rawQuery(queryOut.toString(), args);
  }

  /**
   * Page of visible friends of contact_kind NORMAL whose name contains nameFilter, sorted by name
   * ignoring case.
   */
  public static final Cursor queryNormalContactsPageByName(SQLiteDatabase db, int page, int pageSize, String nameFilter)
  {
    StringBuilder queryOut = new StringBuilder();

    ContactQuery query = new ContactQuery(false);
    query.nameFilter = nameFilter;
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.hidden = Boolean.valueOf(false);
    query.limit = pageSize;
    query.offset = (page - 1);
    query.orderBy = new String[] { "name collate nocase asc" };
    query.contactKinds = new BuddyType[] { BuddyType.NORMAL };

    String[] args = buildWhereClause(queryOut, query, null);
    return db.rawQuery(queryOut.toString(), args);
  }

  /**
   * Visible NORMAL friends whose display_type is NEW or RECENT. Listing BOTH before ONEWAY only
   * changes the order of the in() placeholders, not which rows match.
   */
  public static final Cursor queryRecentContacts(SQLiteDatabase db, String nameFilter)
  {
    ContactQuery query = new ContactQuery(false);
    query.nameFilter = nameFilter;
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.relations = new RegistrationType[] { RegistrationType.BOTH, RegistrationType.ONEWAY };
    query.displayTypes = new ListType[] { ListType.NEW, ListType.RECENT };
    query.excludedMids = null;
    query.hidden = Boolean.valueOf(false);
    query.orderBy = new String[] { "name collate nocase asc" };

    return rawQueryContacts(db, query);
  }

  /**
   * Counts visible NORMAL friends of contact_kind BUDDY with relation ONEWAY or BOTH.
   */
  public static final int countBuddies(SQLiteDatabase db)
  {
    ContactQuery query = new ContactQuery(true);
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.contactKinds = new BuddyType[] { BuddyType.BUDDY };
    query.hidden = Boolean.valueOf(false);

    return countContacts(db, query);
  }

  /**
   * Counts visible friends whose name contains nameFilter. A null or empty filter adds no name
   * condition, so all visible friends are counted.
   */
  public static final int countContactsByName(SQLiteDatabase db, String nameFilter)
  {
    ContactQuery query = new ContactQuery(true);
    query.nameFilter = nameFilter;
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.hidden = Boolean.valueOf(false);

    return countContacts(db, query);
  }

  /**
   * Like countContactsByName, limited to contact_kind NORMAL.
   */
  public static final int countNormalContactsByName(SQLiteDatabase db, String nameFilter)
  {
    ContactQuery query = new ContactQuery(true);
    query.nameFilter = nameFilter;
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.contactKinds = new BuddyType[] { BuddyType.NORMAL };
    query.hidden = Boolean.valueOf(false);

    return countContacts(db, query);
  }

  /**
   * Counts visible friends still flagged first. isFirst true binds is_first = 0, because the
   * column stores 0 for a first contact.
   */
  public static final int countFirstContacts(SQLiteDatabase db)
  {
    ContactQuery query = new ContactQuery(true);
    query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
    query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
    query.isFirst = true;
    query.hidden = Boolean.valueOf(false);

    return countContacts(db, query);
  }

  /**
   * Loads visible RECOMMENDED users in ascending updated_time order, with no relation filter and
   * no limit. readContacts also drops UNREGISTERED rows, but the status filter already keeps only
   * RECOMMENDED ones.
   */
  public static final List<Buddy> getRecommendedContacts(SQLiteDatabase db)
  {
    ContactQuery query = new ContactQuery(false);
    query.statuses = new BuddyStatus[] { BuddyStatus.RECOMMENDED };
    query.hidden = Boolean.valueOf(false);
    query.limit = -1;
    query.offset = 0;
    query.orderBy = new String[] { "updated_time" };

    return readContacts(db, query, true);
  }

  /**
   * Counts visible RECOMMENDED users still flagged first; as in countFirstContacts, this matches
   * is_first = 0.
   */
  public static final int countRecommended(SQLiteDatabase db)
  {
    ContactQuery query = new ContactQuery(true);
    query.statuses = new BuddyStatus[] { BuddyStatus.RECOMMENDED };
    query.isFirst = true;
    query.hidden = Boolean.valueOf(false);

    return countContacts(db, query);
  }

  /**
   * Looks up one row by mid with no status, relation or hidden filter set here, and keeps
   * UNREGISTERED rows. Returns null for a null db, an empty id or no match.
   */
  public static final Buddy getContactById(SQLiteDatabase db, String id)
  {
    if ((db != null) && (StringUtils.isNotEmpty(id))) {
      List ids = new ArrayList();
      ids.add(id);

      ContactQuery query = new ContactQuery(false);
      query.mids = ids;

      List list = readContacts(db, query, false);
      if (list.size() > 0) {
        return (Buddy)list.get(0);
      }
    }
    return null;
  }

  /**
   * Like getContactById, but a row whose status is UNREGISTERED is dropped, so such a mid yields
   * null.
   */
  public static final Buddy getFriendById(SQLiteDatabase db, String id)
  {
    if (StringUtils.isNotEmpty(id)) {
      List ids = new ArrayList();
      ids.add(id);

      ContactQuery query = new ContactQuery(false);
      query.mids = ids;

      List list = readContacts(db, query, true);
      if (list.size() > 0) {
        return (Buddy)list.get(0);
      }
    }
    return null;
  }

  /** getFriendById on the main database. */
  public static final Buddy findRegisteredByMid(String mid)
  {
    return getFriendById(DatabaseManager.getReadable(DbType.MAIN), mid);
  }

  /** getContactById on the main database. */
  public static final Buddy findByMid(String mid)
  {
    return getContactById(DatabaseManager.getReadable(DbType.MAIN), mid);
  }

  /** Reads the friend columns of a friend list cursor's row. */
  public static final RowDataProvider getFriendMapper()
  {
    return friendListener;
  }

  /**
   * Loads the rows for ids and drops UNREGISTERED ones. The result follows the order of ids,
   * because readContacts reorders by query.mids.
   */
  public static final List<Buddy> getContactsByIds(SQLiteDatabase db, Collection<String> ids)
  {
    ContactQuery query = new ContactQuery(false);
    query.mids = ids;

    return readContacts(db, query, true);
  }

  /**
   * Maps each loaded Buddy by profile id, then walks ids. The result therefore follows ids and
   * skips ids with no row: ids [c, a, b] with rows only for a and c give [c, a]. An id listed
   * twice appears twice.
   */
  public static final List<Buddy> getContactsByIdsOrdered(SQLiteDatabase db, Collection<String> ids)
  {
    ContactQuery query = new ContactQuery(false);
    query.mids = ids;

    List<Buddy> contactList = readContacts(db, query, true);

    HashMap map = new HashMap();
    for (Buddy contact : contactList) {
      map.put(contact.getProfileId(), contact);
    }
    List orderedList = new ArrayList();
    for (String id : ids) {
      if (map.get(id) != null) {
        orderedList.add(map.get(id));
      }
    }

    return orderedList;
  }

  /**
   * Loads BLOCKED and BLOCKED_RECOMMENDED users as Buddy objects, whatever their relation, with no
   * sort.
   */
  public static final List<Buddy> getBlockedContacts(SQLiteDatabase db)
  {
    ContactQuery query = new ContactQuery(false);
    query.statuses = new BuddyStatus[] { BuddyStatus.BLOCKED, BuddyStatus.BLOCKED_RECOMMENDED };
    query.limit = -1;
    query.offset = 0;

    return readContacts(db, query, true);
  }

  /**
   * Finds the first NORMAL friend with relation ONEWAY or BOTH whose contact_key matches
   * contactId, after buildWhereClause passes the value through SecureStrings.decryptOrDefault. An
   * empty contactId or no match yields null.
   */
  public static final Buddy getContactByContactId(SQLiteDatabase db, String contactId)
  {
    if (StringUtils.isNotEmpty(contactId)) {
      ContactQuery query = new ContactQuery(false);
      query.contactKey = contactId;
      query.relations = new RegistrationType[] { RegistrationType.ONEWAY, RegistrationType.BOTH };
      query.statuses = new BuddyStatus[] { BuddyStatus.NORMAL };
      List list = readContacts(db, query, true);
      if (list.size() > 0) {
        return (Buddy)list.get(0);
      }
    }

    return null;
  }

  /**
   * mids of NORMAL friends with relation BOTH or ONEWAY, hidden or not, since queryMids clears the
   * hidden filter.
   */
  public static final List<String> getNormalMids(SQLiteDatabase db)
  {
    return queryMids(db, new BuddyStatus[] { BuddyStatus.NORMAL }, new RegistrationType[] { RegistrationType.BOTH, RegistrationType.ONEWAY }, null);
  }

  /**
   * mids of every row with contact_kind BUDDY, whatever its status, relation or hidden flag.
   */
  public static final List<String> getBuddyMids(SQLiteDatabase db) {
    return queryMids(db, null, null, new BuddyType[] { BuddyType.BUDDY });
  }

  /**
   * mids with status BLOCKED only; rows with BLOCKED_RECOMMENDED come from
   * getBlockedRecommendedMids instead.
   */
  public static final List<String> getBlockedMids(SQLiteDatabase db) {
    return queryMids(db, new BuddyStatus[] { BuddyStatus.BLOCKED }, null, null);
  }

  public static final List<String> getRecommendedMids(SQLiteDatabase db) {
    return queryMids(db, new BuddyStatus[] { BuddyStatus.RECOMMENDED }, null, null);
  }

  public static final List<String> getBlockedRecommendedMids(SQLiteDatabase db) {
    return queryMids(db, new BuddyStatus[] { BuddyStatus.BLOCKED_RECOMMENDED }, null, null);
  }

  public static final List<String> getUnregisteredMids(SQLiteDatabase db) {
    return queryMids(db, new BuddyStatus[] { BuddyStatus.UNREGISTERED }, null, null);
  }

  /**
   * Collects the m_id column of rows that match the given filters; hidden is set to null so hidden
   * rows are included. With all three arrays null, buildWhereClause has no parameter and writes
   * where 0 = 1, so the list comes back empty.
   */
  private static final List<String> queryMids(SQLiteDatabase db, BuddyStatus[] statuses, RegistrationType[] relations, BuddyType[] contactKinds)
  {
    Cursor cursor = null;
    List ids = new ArrayList();
    try
    {
      ContactQuery query = new ContactQuery(false);
      query.statuses = statuses;
      query.relations = relations;
      query.contactKinds = contactKinds;
      query.hidden = null;

      cursor = rawQueryContacts(db, query);
      if (cursor.moveToFirst())
        do
          ids.add(cursor.getString(cursor.getColumnIndex("m_id")));
        while (cursor.moveToNext());
    }
    finally
    {
      cursor.close();
    }
    return ids;
  }

  /**
   * Open cursor of at most 500 visible RECOMMENDED users, most recently updated first.
   */
  public static final Cursor queryRecommendedByUpdated(SQLiteDatabase db)
  {
    ContactQuery query = new ContactQuery(false);
    query.statuses = new BuddyStatus[] { BuddyStatus.RECOMMENDED };
    query.hidden = Boolean.valueOf(false);
    query.limit = 500;
    query.offset = 0;
    query.orderBy = new String[] { "updated_time DESC" };

    return rawQueryContacts(db, query);
  }

  /**
   * Open cursor over every row and column of contacts, in no defined order; the caller must close
   * it.
   */
  public static final Cursor queryAllContacts(SQLiteDatabase db)
  {
    StringBuilder queryOut = new StringBuilder();
    queryOut.append("select ");
    queryOut.append("*");
    queryOut.append(" from ").append("contacts");

    return db.rawQuery(queryOut.toString(), null);
  }

  /**
   * Open cursor of rows whose mid is in cids. A single id is bound as m_id = ?, several as m_id
   * in(...).
   */
  public static final Cursor queryContactsByIds(SQLiteDatabase db, List<String> cids)
  {
    ContactQuery query = new ContactQuery(false);
    query.mids = cids;

    return rawQueryContacts(db, query);
  }

  /**
   * Runs the query and turns each row into a Buddy, copying names, status fields, flags and times.
   * With excludeUnregistered true, rows whose parsed status is UNREGISTERED are dropped. A
   * non-empty query.mids then decides the order of the returned list.
   */
  private static final List<Buddy> readContacts(SQLiteDatabase db, ContactQuery query, boolean excludeUnregistered)
  {
    ArrayList<Buddy> contacts = new ArrayList<Buddy>();
    Cursor cursor = null;
    try
    {
      cursor = rawQueryContacts(db, query);

      if (cursor.moveToFirst())
        do
        {
          Buddy buddy = new Buddy();
          buddy.setProfileId(cursor.getString(cursor.getColumnIndex("m_id")));
          buddy.setContactId(cursor.getString(cursor.getColumnIndex("contact_id")));
          // contact_key goes through SecureStrings.decryptOrDefaultSecondary before it is set on
          // the Buddy; writers use decryptOrDefault instead.
          buddy.setContactKey(SecureStrings.decryptOrDefaultSecondary(cursor.getString(cursor.getColumnIndex("contact_key")), ""));
          buddy.setName(cursor.getString(cursor.getColumnIndex("name")));
          buddy.setServerName(cursor.getString(cursor.getColumnIndex("server_name")));
          buddy.setAddressBookName(cursor.getString(cursor.getColumnIndex("addressbook_name")));
          buddy.setCustomName(cursor.getString(cursor.getColumnIndex("custom_name")));
          // the name that the screens show a contact under (its family name) and the server's (its given name)
          buddy.setFamilyName(buddy.getDisplayName());
          buddy.setGivenName(buddy.getServerName());
          buddy.setStatusMessage(cursor.getString(cursor.getColumnIndex("status_msg")));
          // Integer and long columns are read through CursorUtils with the fallback given in each
          // call, and 1 means true for the boolean flags.
          buddy.setUnreadStatusMessage(CursorUtils.getIntOrDefault(cursor, "is_unread_status_msg", 0) == 1);
          buddy.setPictureStatus(cursor.getString(cursor.getColumnIndex("picture_status")));
          buddy.setPicturePath(cursor.getString(cursor.getColumnIndex("picture_path")));

          // The fallbacks passed are the codes of NOT_REGISTERED for relation and NORMAL for
          // status; the enums are then looked up with fromCode.
          buddy.setRegistrationType(RegistrationType.fromCode(CursorUtils.getIntOrDefault(cursor, "relation", RegistrationType.NOT_REGISTERED.code)));
          buddy.setStatus(BuddyStatus.fromCode(CursorUtils.getIntOrDefault(cursor, "status", BuddyStatus.NORMAL.code)));

          // is_first stores 0 for a first contact, so the flag is the inverse of the column value.
          // insertContact, updateContactRows and the isFirst filter in buildWhereClause use the
          // same convention.
          buddy.setFirst(CursorUtils.getIntOrDefault(cursor, "is_first", 1) == 0);
          buddy.setListType(ListType.fromCode(CursorUtils.getIntOrDefault(cursor, "display_type", ListType.NORMAL.code)));

          buddy.setFlags(CursorUtils.getIntOrDefault(cursor, "capable_flags", 0));

          buddy.setBuddyType(BuddyType.fromCode(CursorUtils.getIntOrDefault(cursor, "contact_kind", BuddyType.NORMAL.code)));
          buddy.setContactType(CursorUtils.getIntOrDefault(cursor, "contact_type", -1));

          buddy.setOnAir(CursorUtils.getIntOrDefault(cursor, "is_on_air", 0) == 1);
          buddy.setHidden(CursorUtils.getIntOrDefault(cursor, "hidden", 0) == 1);

          buddy.setFavorite(CursorUtils.getLongOrDefault(cursor, "favorite", 0L));

          buddy.setAddedTimeToFriend(CursorUtils.getLongOrDefault(cursor, "added_time_to_friend", -1L));
          buddy.setModifiedTime(CursorUtils.getLongOrDefault(cursor, "updated_time", -1L));
          buddy.setCreatedTime(CursorUtils.getLongOrDefault(cursor, "created_time", -1L));
          buddy.setRecommendParams(cursor.getString(cursor.getColumnIndex("recommend_params")));
          buddy.setBuddyIconType(CursorUtils.getIntOrDefault(cursor, "buddy_icon_type", -1));
          // A buddy_category of 0, which is also the fallback, leaves the service type unset
          // instead of calling AccountKind.fromCode.
          int buddyCat = CursorUtils.getIntOrDefault(cursor, "buddy_category", 0);

          if (buddyCat != 0) {
            buddy.setServiceType(AccountKind.fromCode(buddyCat));
          }

          // The filter tests the parsed status, so it runs only after the Buddy is fully built.
          if (excludeUnregistered) {
            if (buddy.getStatus() != BuddyStatus.UNREGISTERED)
              contacts.add(buddy);
          }
          else
            contacts.add(buddy);
        }
        while (cursor.moveToNext()); 
    }
    finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    // return the rows in the order of the requested mids
    if ((query.mids != null) && (query.mids.size() > 0))
    {
      // Maps mid to Buddy. A mid asked for twice yields the same Buddy twice, and mids with no row
      // are skipped. For example, mids [b, a, c] with rows for a and b give [b, a].
      HashMap contactLookupMap = new HashMap();
      for (Buddy contact : contacts) {
        contactLookupMap.put(contact.getProfileId(), contact);
      }
      contacts = new ArrayList();
      for (String mid : query.mids)
      {
        Buddy contact = (Buddy)contactLookupMap.get(mid);
        if (contact != null) {
          contacts.add(contact);
        }
      }
    }
    return contacts;
  }

  /**
   * Builds the SQL and bind values with no explicit column list and runs them; the open cursor
   * belongs to the caller.
   */
  private static final Cursor rawQueryContacts(SQLiteDatabase db, ContactQuery query)
  {
    StringBuilder b = new StringBuilder();
    String[] whereArgs = buildWhereClause(b, query, null);

    return db.rawQuery(b.toString(), whereArgs);
  }

  /**
   * Runs a query built from a ContactQuery made with countOnly true and returns its single
   * integer, or 0 if no row comes back. A query with no parameters reads the count of where 0 = 1,
   * which is 0.
   */
  private static final int countContacts(SQLiteDatabase db, ContactQuery query) {
    Cursor cursor = null;
    try {
      StringBuilder b = new StringBuilder();
      String[] whereArgs = buildWhereClause(b, query, null);

      cursor = db.rawQuery(b.toString(), whereArgs);

      if (cursor.moveToFirst()) {
        return cursor.getInt(0);
      }

      return 0;
    } finally {
      if (cursor != null)
        cursor.close(); 
    }
  }

  /**
   * Writes a complete select into queryOut and returns the values for its ? placeholders. It first
   * tallies how many values the filters need. It then appends each condition in a fixed order:
   * contact key, mids, statuses, relations, name, isFirst, display types, addedAfter, excluded
   * mids, contact kinds, contact types, favorites, hidden. whereArgs is filled in that same order,
   * so the n-th ? gets the n-th value. columnNames replaces * in a non-count select.
   */
  private static final String[] buildWhereClause(StringBuilder queryOut, ContactQuery query, String[] columnNames)
  {
    // countOnly ignores columnNames and always selects count(*).
    if (query.countOnly) {
      queryOut.append("select ").append("count(*)");
      queryOut.append(" from ");
    }
    else {
      queryOut.append("select ");
      if ((columnNames != null) && (columnNames.length > 0)) {
        for (String columnName : columnNames) {
          queryOut.append(columnName).append(",");
        }
        queryOut.delete(queryOut.length() - 1, queryOut.length());
      }
      else {
        queryOut.append("*");
      }
      queryOut.append(" from ");
    }
    queryOut.append("contacts");

    StringBuilder where = new StringBuilder();

    // This tally must equal the number of placeholders appended below. A new filter needs a line
    // here and a matching append; otherwise the array is too short or keeps null entries. Empty
    // lists count 0, matching the size() > 0 checks below.
    int whereParamCount = 0;
    if (query.relations != null) {
      whereParamCount += query.relations.length;
    }
    if (query.statuses != null) {
      whereParamCount += query.statuses.length;
    }
    if (StringUtils.isNotEmpty(query.nameFilter)) {
      whereParamCount++;
    }
    if (StringUtils.isNotEmpty(query.contactKey)) {
      whereParamCount++;
    }
    if (query.mids != null) {
      whereParamCount += query.mids.size();
    }
    if (query.isFirst != null) {
      whereParamCount++;
    }
    if (query.displayTypes != null) {
      whereParamCount += query.displayTypes.length;
    }
    if (query.addedAfter != null) {
      whereParamCount++;
    }
    if (query.excludedMids != null) {
      whereParamCount += query.excludedMids.size();
    }
    if (query.contactKinds != null) {
      whereParamCount += query.contactKinds.length;
    }
    if (query.contactTypes != null) {
      whereParamCount += query.contactTypes.length;
    }

    int paramIndex = 0;
    // hidden takes one extra slot, the last one, because its condition is appended after all
    // others.
    String[] whereArgs = new String[whereParamCount + (query.hidden == null ? 0 : 1)];

    // A query with no parameters matches nothing, and this branch also skips order by and limit. A
    // favoritesOnly query with no other filter ends up here too, since favorite > 0 binds no
    // value.
    if (whereArgs.length == 0) {
      queryOut.append(" where 0 = 1");
    }
    else {
      if (StringUtils.isNotEmpty(query.contactKey)) {
        where.append(where.length() == 0 ? " where " : " and ").append("contact_key = ?");
        // The bound value is SecureStrings.decryptOrDefault of the caller's key, the same
        // transform insertContact and updateContactRows apply when storing contact_key.
        whereArgs[paramIndex] = SecureStrings.decryptOrDefault(query.contactKey, "");
        paramIndex++;
      }
      if ((query.mids != null) && (query.mids.size() > 0)) {
        where.append(where.length() == 0 ? " where " : " and ").append("m_id");
        // One mid binds m_id = ?, several bind m_id in(?,...,?); the loop over a one-element
        // collection just reads its only element.
        if (query.mids.size() == 1) {
          for (String mid : query.mids) {
            where.append(" = ?");
            whereArgs[(paramIndex++)] = mid;
          }
        }
        else {
          where.append(" in(");
          for (String mid : query.mids) {
            where.append("?,");
            whereArgs[(paramIndex++)] = mid;
          }
          where.delete(where.length() - 1, where.length());
          where.append(")");
        }
      }
      if ((query.statuses != null) && (query.statuses.length > 0)) {
        where.append(where.length() == 0 ? " where " : " and ").append("status");
        // Same single-or-list pattern as for mids; each enum's code is bound as a string.
        if (query.statuses.length == 1) {
          where.append(" = ?");
          whereArgs[(paramIndex++)] = String.valueOf(query.statuses[0].code);
        }
        else {
          where.append(" in(");
          for (BuddyStatus status : query.statuses) {
            where.append("?,");
            whereArgs[(paramIndex++)] = String.valueOf(status.code);
          }

          where.delete(where.length() - 1, where.length());
          where.append(")");
        }
      }
      if ((query.relations != null) && (query.relations.length > 0)) {
        where.append(where.length() == 0 ? " where " : " and ").append("relation");
        if (query.relations.length == 1) {
          where.append(" = ?");
          whereArgs[(paramIndex++)] = String.valueOf(query.relations[0].code);
        }
        else {
          where.append(" in(");
          for (RegistrationType relation : query.relations) {
            where.append("?,");
            whereArgs[(paramIndex++)] = String.valueOf(relation.code);
          }
          where.delete(where.length() - 1, where.length());
          where.append(")");
        }
      }
      if (StringUtils.isNotEmpty(query.nameFilter)) {
        where.append(where.length() == 0 ? " where " : " and ").append("name like ? escape '\t'");

        // Matches the filter anywhere in name. Each % and _ in the input is prefixed with a tab,
        // the declared escape character, so it matches literally. Input a_b is bound as %, a, tab,
        // _, b, % with no spaces between.
        String pat = query.nameFilter;

        pat = pat.replaceAll("%", "\t%");
        pat = pat.replaceAll("_", "\t_");
        whereArgs[(paramIndex++)] = ("%" + pat + "%");
      }
      if (query.isFirst != null) {
        where.append(where.length() == 0 ? " where " : " and ").append("is_first = ?");
        // true binds 0, because is_first stores 0 for first contacts.
        whereArgs[(paramIndex++)] = (query.isFirst.booleanValue() ? "0" : "1");
      }
      if ((query.displayTypes != null) && (query.displayTypes.length > 0)) {
        where.append(where.length() == 0 ? " where " : " and ").append("display_type");
        if (query.displayTypes.length == 1) {
          where.append(" = ?");
          whereArgs[(paramIndex++)] = String.valueOf(query.displayTypes[0].code);
        }
        else {
          where.append(" in(");
          for (ListType type : query.displayTypes) {
            where.append("?,");
            whereArgs[(paramIndex++)] = String.valueOf(type.code);
          }

          where.delete(where.length() - 1, where.length());
          where.append(")");
        }
      }
      if (query.addedAfter != null) {
        where.append(where.length() == 0 ? " where " : " and ").append("added_time_to_friend > ? ");
        // addedAfter is bound as its toString() text and compared with added_time_to_friend.
        whereArgs[(paramIndex++)] = query.addedAfter.toString();
      }
      // An empty excludedMids adds nothing. There is no single-element form, so even one mid uses
      // not in(?).
      if ((query.excludedMids != null) && (query.excludedMids.size() > 0)) {
        where.append(where.length() == 0 ? " where " : " and ").append("m_id not in(");
        for (String mid : query.excludedMids) {
          where.append("?,");
          whereArgs[(paramIndex++)] = mid;
        }
        where.delete(where.length() - 1, where.length());
        where.append(")");
      }
      if ((query.contactKinds != null) && (query.contactKinds.length > 0)) {
        where.append(where.length() == 0 ? " where " : " and ").append("contact_kind");
        if (query.contactKinds.length == 1) {
          where.append(" = ?");
          whereArgs[(paramIndex++)] = String.valueOf(query.contactKinds[0].code);
        }
        else {
          where.append(" in(");
          for (BuddyType contactKind : query.contactKinds) {
            where.append("?,");
            whereArgs[(paramIndex++)] = String.valueOf(contactKind.code);
          }

          where.delete(where.length() - 1, where.length());
          where.append(")");
        }
      }
      if ((query.contactTypes != null) && (query.contactTypes.length > 0)) {
        where.append(where.length() == 0 ? " where " : " and ").append("contact_type");
        if (query.contactTypes.length == 1) {
          where.append(" = ?");
          whereArgs[(paramIndex++)] = String.valueOf(query.contactTypes[0]);
        }
        else {
          where.append(" in(");
          for (int contactType : query.contactTypes) {
            where.append("?,");
            whereArgs[(paramIndex++)] = String.valueOf(contactType);
          }

          where.delete(where.length() - 1, where.length());
          where.append(")");
        }
      }
      // favorite > 0 is literal SQL and uses no slot in whereArgs.
      if (query.favoritesOnly) {
        where.append(where.length() == 0 ? " where " : " and ").append("favorite > 0 ");
      }

      if (query.hidden != null) {
        where.append(where.length() == 0 ? " where " : " and ").append("hidden = ?");
        // Writes the reserved last slot; paramIndex is not advanced because nothing follows.
        whereArgs[paramIndex] = (query.hidden.booleanValue() ? "1" : "0");
      }
      if (where.length() > 0) {
        queryOut.append(where.toString());
      }

      // Order terms are appended verbatim and joined with commas, so a term such as name collate
      // nocase asc stays a single term.
      if ((query.orderBy != null) && (query.orderBy.length > 0)) {
        queryOut.append(" order by ");
        for (String orderColumnName : query.orderBy) {
          queryOut.append(orderColumnName).append(",");
        }

        queryOut.delete(queryOut.length() - 1, queryOut.length());
      }
      // Only a positive limit writes limit and offset. A limit of -1 or 0 means no limit, and the
      // offset is then ignored.
      if (query.limit > 0) {
        queryOut.append(" limit ").append(query.limit).append(" offset ").append(query.offset);
      }
    }

    return whereArgs;
  }

  /**
   * True when getFriendById finds a row that is not UNREGISTERED, its relation is set, and
   * Buddy.isNormalRegistered agrees.
   */
  public static final boolean isFriend(SQLiteDatabase db, String mid)
  {
    Buddy contact = getFriendById(db, mid);

    return (contact != null) && (contact.getRegistrationType() != null) && (contact.isNormalRegistered());
  }

  /**
   * Reads the row with getFriendById and applies isRegisteredFriend; an unknown or UNREGISTERED
   * mid gives false.
   */
  public static final boolean isNormalContact(SQLiteDatabase db, String mid)
  {
    Buddy c = getFriendById(db, mid);
    return isRegisteredFriend(c);
  }

  /**
   * Checks only the loaded Buddy: status NORMAL and a relation other than NOT_REGISTERED. A null
   * contact, status or relation gives false.
   */
  public static final boolean isRegisteredFriend(Buddy contact) {
    return (contact != null) && (contact.getStatus() != null) && (contact.getStatus().equals(BuddyStatus.NORMAL)) && (contact.getRegistrationType() != null) && (contact.getRegistrationType() != RegistrationType.NOT_REGISTERED);
  }

  /**
   * True for RECOMMENDED and BLOCKED_RECOMMENDED; a null contact or status gives false.
   */
  public static final boolean isRecommendedContact(Buddy contact)
  {
    return (contact != null) && (contact.getStatus() != null) && ((contact.getStatus().equals(BuddyStatus.RECOMMENDED)) || (contact.getStatus().equals(BuddyStatus.BLOCKED_RECOMMENDED)));
  }

  /**
   * Deletes the messages of the contact's one-to-one chat; the chat's listeners hear of it.
   */
  public static void clearHistory(Contact2 contact, SQLiteDatabase db) {
    // Matches chat history rows by the contact's mid in the chat id column. The notice follows the
    // delete, and it fires even when no row matched.
    ChatHistoryTable.table.delete(db)
        .whereClause(ChatHistoryTable.chatIdColumn.getSelection(), new String[] { contact.mid })
        .execute();
    ChatEventNotifier.getInstance().notifyChatDeleted(contact.mid);
  }

  /**
   * Always returns true; the work itself is handed to DbTasks.enqueueClearHistory.
   */
  public static boolean processEvent(Contact2 event) {
    DbTasks.enqueueClearHistory(event);
    return true;
  }

  /**
   * Fills a ContentValues for a new row and inserts it with insertOrThrow. A SQLException, such as
   * a constraint violation, is caught and reported as false. Only a successful insert notifies
   * listeners.
   */
  public static final boolean insertContact(SQLiteDatabase db, Buddy contact)
  {
    boolean success = true;
    ContentValues cv = new ContentValues();
    cv.put("contact_id", contact.getContactId());
    String key = contact.getContactKey();
    // A non-null key is stored as the output of SecureStrings.decryptOrDefault; a null key writes
    // SQL NULL.
    if (key != null) cv.put("contact_key", SecureStrings.decryptOrDefault(key, ""));
    else {
      cv.putNull("contact_key");
    }
    cv.put("created_time", Long.valueOf(contact.getCreatedTime()));
    cv.put("is_unread_status_msg", Integer.valueOf(contact.isUnreadStatusMessage() ? 1 : 0));
    // Stored as text: 0 for a first contact and 1 otherwise, the inverse convention that
    // readContacts expects.
    cv.put("is_first", contact.isFirst() ? "0" : "1");
    cv.put("m_id", contact.getProfileId());
    cv.put("name", contact.getName());
    cv.put("phonetic_name", contact.getPhoneticName());
    cv.put("server_name", contact.getServerName());
    cv.put("addressbook_name", contact.getAddressBookName());
    cv.put("custom_name", contact.getCustomName());
    cv.put("picture_status", contact.getPictureStatus());
    cv.put("picture_path", contact.getPicturePath());

    RegistrationType rel = contact.getRegistrationType();
    if (rel != null) cv.put("relation", Integer.valueOf(rel.code));
    else {
      cv.putNull("relation");
    }

    BuddyStatus status = contact.getStatus();
    if (status != null) cv.put("status", Integer.valueOf(status.code));
    else {
      cv.putNull("status");
    }
    ListType list = contact.getListType();
    if (list != null) cv.put("display_type", Integer.valueOf(list.code));
    else {
      cv.putNull("display_type");
    }
    cv.put("capable_flags", Integer.valueOf(contact.getFlags()));

    BuddyType contactKind = contact.getBuddyType();
    if (contactKind != null) cv.put("contact_kind", Integer.valueOf(contactKind.code));
    else {
      cv.putNull("contact_kind");
    }
    cv.put("contact_type", Integer.valueOf(contact.getContactType()));

    AccountKind buddyCat = contact.getServiceType();
    if (buddyCat != null) cv.put("buddy_category", Integer.valueOf(buddyCat.code));
    else {
      cv.putNull("buddy_category");
    }
    cv.put("buddy_icon_type", Integer.valueOf(contact.getBuddyIconType()));

    cv.put("is_on_air", Integer.valueOf(contact.isOnAir() ? 1 : 0));
    cv.put("hidden", Integer.valueOf(contact.isHidden() ? 1 : 0));

    // favorite is written only when it is 0 or more, so -1 leaves the column to the table's
    // default.
    if (contact.getFavorite() > -1L) {
      cv.put("favorite", Long.valueOf(contact.getFavorite()));
    }

    cv.put("status_msg", contact.getStatusMessage());

    // An added time of 0 or less is skipped, leaving the column to its default.
    if (contact.getAddedTimeToFriend() > 0L) cv.put("added_time_to_friend", Long.valueOf(contact.getAddedTimeToFriend()));

    // A modified time of 0 or less is replaced by the current millis, so every inserted row gets
    // an update time.
    if (contact.getModifiedTime() <= 0L)
      cv.put("updated_time", Long.valueOf(new Date().getTime()));
    else {
      cv.put("updated_time", Long.valueOf(contact.getModifiedTime()));
    }
    cv.put("recommend_params", contact.getRecommendParams());
    try
    {
      db.insertOrThrow("contacts", null, cv);
      ChangeNotifier.getInstance().notifyChanged("contacts");
    }
    catch (SQLException e) {
      success = false;
    }
    return success;
  }

  /**
   * Sets is_first on every row to first.code. It notifies only when some row changed and returns
   * whether any did.
   */
  public static boolean updateAllFirstFlags(SQLiteDatabase db, BooleanFlag first) {
    int changedCount = 0;
    ContentValues cv = new ContentValues();
    cv.put("is_first", Integer.valueOf(first.code));
    changedCount = db.update("contacts", cv, null, null);

    if (changedCount > 0)
      ChangeNotifier.getInstance().notifyChanged("contacts");
    return changedCount > 0;
  }

  /**
   * Sets status UNREGISTERED for mid and notifies on change. Unlike markUnregisteredById, it does
   * not check mid and returns no count.
   */
  public static void markUnregistered(SQLiteDatabase db, String mid)
  {
    ContentValues contentValues = new ContentValues();
    contentValues.put("status", Integer.valueOf(BuddyStatus.UNREGISTERED.code));
    int changed = db.update("contacts", contentValues, "m_id=?", new String[] { mid });
    if (changed > 0)
      ChangeNotifier.getInstance().notifyChanged("contacts");
  }

  /**
   * Returns 0 at once for null or empty mids, because queryContactNameColumns would otherwise
   * select every row.
   */
  public static final int clearAddressBookNames(SQLiteDatabase db, String... mids)
  {
    if ((mids == null) || (mids.length == 0)) return 0;

    return clearAddressBookNamesBatched(db, false, mids);
  }

  /**
   * Clears the address book name of the given contacts and sets name to the custom name, or to the
   * server name when the custom one is empty. Rows with no address book name are left alone.
   * Returns the number of rows updated; unlike most writers it does not call ChangeNotifier.
   * countOnly marks a call made for a single batch, which skips the split.
   */
  private static final int clearAddressBookNamesBatched(SQLiteDatabase db, boolean countOnly, String... mids) {
    int count = 0;
    // split into chunks of 100, the most the name query accepts
    if ((!countOnly) && (mids != null) && (mids.length > 100)) {
      // 250 mids, for example, run three batches of 100, 100 and 50, each a recursive call with
      // countOnly true, and their counts are summed.
      List subset = new ArrayList();
      for (String mid : mids) {
        subset.add(mid);

        if (subset.size() == 100) {
          count += clearAddressBookNamesBatched(db, true, (String[])subset.toArray(new String[0]));

          subset = new ArrayList();
        }

      }

      if (subset.size() > 0) {
        count += clearAddressBookNamesBatched(db, true, (String[])subset.toArray(new String[0]));
      }

      return count;
    }

    Cursor cursor = null;

    try
    {
      cursor = queryContactNameColumns(db, mids);

      if (cursor.moveToFirst())
      {
        // Column indexes are looked up once per cursor; server_name and m_id are looked up only on
        // the first row that needs them.
        int abIdx = cursor.getColumnIndex("addressbook_name");
        int customIdx = cursor.getColumnIndex("custom_name");
        String midWhere = null;
        int midIdx = -1;
        int serverIdx = -1;
        do {
          String addressBookName = cursor.getString(abIdx);
          String customName = cursor.getString(customIdx);

          // continue inside a do-while jumps to moveToNext, so a row without an address book name
          // is simply skipped.
          if (!StringUtils.isNotEmpty(addressBookName)) continue;
          if (StringUtils.isEmpty(customName)) {
            if (serverIdx < 0)
            {
              serverIdx = cursor.getColumnIndex("server_name");
            }
            customName = cursor.getString(serverIdx);
          }
          if (midIdx < 0)
            midIdx = cursor.getColumnIndex("m_id");
          String mid = cursor.getString(midIdx);
          if (midWhere == null) {
            midWhere = "m_id=?";
          }
          ContentValues cv = new ContentValues();
          // name takes the custom or server name and addressbook_name becomes NULL, in one update
          // per row keyed by mid.
          cv.put("name", customName);
          cv.putNull("addressbook_name");

          count += db.update("contacts", cv, midWhere, new String[] { mid });
        }
        while (cursor.moveToNext());
      }
    }
    finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return count;
  }

  /**
   * Writes only the listed columns of contact to the row of mid, plus updated_time; returns the
   * number of rows changed.
   */
  public static final int updateContactFields(SQLiteDatabase db, String mid, Set<String> includedFields, Buddy contact)
  {
    return updateContactRows(db, "m_id=?", new String[] { mid }, includedFields, contact);
  }

  /**
   * Turns every NEW row into RECENT. added_time_to_friend is also requested, but updateContactRows
   * writes it only if the built Buddy's added time is above 0.
   */
  public static final int expireNewDisplayTypes(SQLiteDatabase db)
  {
    return updateContactRows(db, "display_type=?", new String[] { String.valueOf(ListType.NEW.code) }, new HashSet(Arrays.asList(new String[] { "display_type", "added_time_to_friend" })), new BuddyBuilder().withListType(ListType.RECENT).withLastSeenTime(System.currentTimeMillis()).build());
  }

  /**
   * With onlyNew, NEW rows become NORMAL. Otherwise RECENT rows added before now minus
   * AppConfig.RECENT_THRESHOLD_MILLIS become NORMAL. At time T, a row added at T minus threshold
   * minus 1 qualifies, but one added at exactly T minus threshold does not, since the test is
   * strictly less.
   */
  public static final int expireNewOrRecent(SQLiteDatabase db, boolean onlyNew)
  {
    StringBuilder whereBuilder = new StringBuilder();
    String[] whereArgs;
    if (onlyNew)
    {
      whereBuilder.append("display_type=?");
      whereArgs = new String[] { String.valueOf(ListType.NEW.code) };
    }
    else
    {
      whereBuilder.append("display_type=? and added_time_to_friend<?");
      whereArgs = new String[] { String.valueOf(ListType.RECENT.code), String.valueOf(System.currentTimeMillis() - AppConfig.RECENT_THRESHOLD_MILLIS) };
    }
    return updateContactRows(db, whereBuilder.toString(), whereArgs, new HashSet(Arrays.asList(new String[] { "display_type" })), new BuddyBuilder().withListType(ListType.NORMAL).build());
  }

  /**
   * Rows with is_first=0 (first) and status NORMAL get is_first 1, because withFirst(false) is
   * stored as 1.
   */
  public static final int clearFirstFlagOfFriends(SQLiteDatabase db)
  {
    String[] whereArgs = { String.valueOf(BuddyStatus.NORMAL.code) };
    return updateContactRows(db, "is_first=0 and status=?", whereArgs, new HashSet(Arrays.asList(new String[] { "is_first" })), new BuddyBuilder().withFirst(false).build());
  }

  /**
   * Same as clearFirstFlagOfFriends, for rows with status RECOMMENDED.
   */
  public static final int clearFirstFlagOfRecommended(SQLiteDatabase db)
  {
    String[] whereArgs = { String.valueOf(BuddyStatus.RECOMMENDED.code) };
    return updateContactRows(db, "is_first=0 and status=?", whereArgs, new HashSet(Arrays.asList(new String[] { "is_first" })), new BuddyBuilder().withFirst(false).build());
  }

  /**
   * Replaces contact_key of mid. updateContactRows passes a non-null key through
   * SecureStrings.decryptOrDefault and writes NULL for a null one.
   */
  public static final int updateContactKey(SQLiteDatabase db, String mid, String contactKey)
  {
    Set fields = new HashSet(Arrays.asList(new String[] { "contact_key" }));
    return updateContactFields(db, mid, fields, new BuddyBuilder().withContactKey(contactKey).build());
  }

  /**
   * Writes buddy_category and buddy_icon_type for mid; a null buddyCategory stores NULL.
   */
  public static final int updateBuddyCategory(SQLiteDatabase db, String mid, AccountKind buddyCategory, int buddyIconType)
  {
    Set fields = new HashSet(Arrays.asList(new String[] { "buddy_category", "buddy_icon_type" }));
    return updateContactFields(db, mid, fields, new BuddyBuilder().withServiceType(buddyCategory).withBuddyIconType(buddyIconType).build());
  }

  /**
   * Converts the detail's numeric category with AccountKind.fromCode, then writes on-air, category
   * and icon type for its mid.
   */
  public static final int updateBuddyDetail(SQLiteDatabase db, BuddyDetail detail)
  {
    AccountKind buddyCategory = AccountKind.fromCode(detail.buddyCategory);
    return updateBuddyState(db, detail.mid, detail.onAir, buddyCategory, detail.buddyIconType);
  }

  public static final int updateBuddyState(SQLiteDatabase db, String mid, boolean onAir, AccountKind buddyCategory, int buddyIconType)
  {
    Set fields = new HashSet(Arrays.asList(new String[] { "buddy_category", "is_on_air", "buddy_icon_type" }));
    return updateContactFields(db, mid, fields, new BuddyBuilder().withOnAir(onAir).withServiceType(buddyCategory).withBuddyIconType(buddyIconType).build());
  }

  /**
   * Writes only is_on_air, as 1 or 0, plus updated_time.
   */
  public static final int updateOnAir(SQLiteDatabase db, String mid, boolean onAir)
  {
    Set fields = new HashSet(Arrays.asList(new String[] { "is_on_air" }));
    return updateContactFields(db, mid, fields, new BuddyBuilder().withOnAir(onAir).build());
  }

  /**
   * With a non-empty mid only that row is touched. With an empty one the where clause is empty,
   * which Android's update treats as no where clause. Every row then gets is_unread_status_msg
   * from the built Buddy and a new updated_time.
   */
  public static final int clearUnreadStatus(SQLiteDatabase db, String mid)
  {
    String where = StringUtils.isNotEmpty(mid) ? "m_id=?" : "";
    String[] whereArgs = StringUtils.isNotEmpty(mid) ? new String[] { mid } : new String[0];

    return updateContactRows(db, where, whereArgs, new HashSet(Arrays.asList(new String[] { "is_unread_status_msg" })), new BuddyBuilder().withoutFavorite().build());
  }

  /** Writes the given fields of values to the contact row of mid; the number of rows changed. */
  public static final int updateContact(SQLiteDatabase db, String mid, Set<String> fields, ContentValues values)
  {
    // Works on a copy, so the caller's values stay unchanged. Keys are iterated from a separate
    // set while the copy is trimmed to fields.
    ContentValues cv = new ContentValues(values);
    for (String key : new HashSet<String>(values.keySet())) {
      if (!fields.contains(key)) {
        cv.remove(key);
      }
    }
    // If no key survives, no update runs and 0 is returned. Unlike updateContactRows, no
    // updated_time is added.
    int changed = cv.size() == 0 ? 0 : db.update("contacts", cv, "m_id=?", new String[] { mid });
    if (changed > 0)
      ChangeNotifier.getInstance().notifyChanged("contacts");
    return changed;
  }

  /** The contacts whose on-air broadcast is on. */
  public static final Cursor queryOnAirContacts(SQLiteDatabase db)
  {
    // Open cursor of all columns for rows with is_on_air=1; the caller must close it.
    return db.query("contacts", null, "is_on_air=1", null, null, null, null);
  }

  /** Drops the contact row of mid; the number of rows removed. */
  public static final int deleteContact(SQLiteDatabase db, String mid)
  {
    int changed = db.delete("contacts", "m_id=?", new String[] { mid });
    if (changed > 0)
      ChangeNotifier.getInstance().notifyChanged("contacts");
    return changed;
  }

  /**
   * Returns 0 for an empty mid without a database call. Otherwise returns the number of rows set
   * to UNREGISTERED and notifies when there are any.
   */
  public static final int markUnregisteredById(SQLiteDatabase db, String mid)
  {
    if (StringUtils.isEmpty(mid)) {
      return 0;
    }
    String whereClause = "m_id=?";
    ContentValues cv = new ContentValues();
    cv.put("status", Integer.valueOf(BuddyStatus.UNREGISTERED.code));
    int changed = db.update("contacts", cv, whereClause, new String[] { mid });

    if (changed > 0)
    {
      ChangeNotifier.getInstance().notifyChanged("contacts");
    }

    return changed;
  }

  /**
   * Sets status NORMAL and relation NOT_REGISTERED for mid, after which isRegisteredFriend reports
   * false; returns true if a row changed.
   */
  public static final boolean resetRelation(SQLiteDatabase db, String mid)
  {
    Set fields = new HashSet();
    fields.add("status");
    fields.add("relation");
    Buddy contact = new Buddy();
    contact.setStatus(BuddyStatus.NORMAL);
    contact.setRegistrationType(RegistrationType.NOT_REGISTERED);
    return updateContactFields(db, mid, fields, contact) > 0;
  }

  /**
   * Returns -1 for an empty mid or a null status, so callers can tell bad input from 0, which
   * means no matching row.
   */
  public static final int updateStatus(SQLiteDatabase db, String mid, BuddyStatus status)
  {
    if ((StringUtils.isEmpty(mid)) || (status == null)) {
      return -1;
    }
    String whereClause = "m_id=?";
    ContentValues cv = new ContentValues();
    cv.put("status", Integer.valueOf(status.code));
    int changed = db.update("contacts", cv, whereClause, new String[] { mid });

    if (changed > 0)
      ChangeNotifier.getInstance().notifyChanged("contacts");
    return changed;
  }

  /**
   * Maps each requested field name to its column value from contact and updates the rows matching
   * where with whereArgs. Field names not handled here are ignored. The name column takes
   * getDisplayName, not getName.
   */
  private static int updateContactRows(SQLiteDatabase db, String where, String[] whereArgs, Set<String> includedFields, Buddy contact)
  {
    ContentValues cv = new ContentValues();

    if (includedFields.contains("name")) {
      cv.put("name", contact.getDisplayName());
    }
    if (includedFields.contains("server_name")) {
      cv.put("server_name", contact.getServerName());
    }
    if (includedFields.contains("addressbook_name")) {
      String addressBookName = contact.getAddressBookName();
      if (addressBookName == null) cv.putNull("addressbook_name"); else {
        cv.put("addressbook_name", addressBookName);
      }
    }
    if (includedFields.contains("custom_name")) {
      cv.put("custom_name", contact.getCustomName());
    }
    if (includedFields.contains("status_msg")) {
      cv.put("status_msg", contact.getStatusMessage());
    }
    if (includedFields.contains("is_unread_status_msg")) {
      cv.put("is_unread_status_msg", Integer.valueOf(contact.isUnreadStatusMessage() ? 1 : 0));
    }
    if (includedFields.contains("status")) {
      BuddyStatus status = contact.getStatus();
      if (status != null) cv.put("status", Integer.valueOf(status.code)); else {
        cv.putNull("status");
      }
    }
    if (includedFields.contains("is_first")) {
      cv.put("is_first", contact.isFirst() ? "0" : "1");
    }
    if (includedFields.contains("display_type")) {
      ListType listType = contact.getListType();
      if (listType != null) cv.put("display_type", Integer.valueOf(listType.code)); else {
        cv.putNull("display_type");
      }
    }
    if (includedFields.contains("capable_flags")) {
      cv.put("capable_flags", Integer.valueOf(contact.getFlags()));
    }
    if (includedFields.contains("contact_kind")) {
      BuddyType contactKind = contact.getBuddyType();
      if (contactKind != null) cv.put("contact_kind", Integer.valueOf(contactKind.code)); else {
        cv.putNull("contact_kind");
      }
    }
    if (includedFields.contains("contact_type")) {
      cv.put("contact_type", Integer.valueOf(contact.getContactType()));
    }
    if (includedFields.contains("buddy_category")) {
      AccountKind buddyCat = contact.getServiceType();
      if (buddyCat != null) cv.put("buddy_category", Integer.valueOf(buddyCat.code)); else {
        cv.putNull("buddy_category");
      }
    }
    if (includedFields.contains("buddy_icon_type")) {
      cv.put("buddy_icon_type", Integer.valueOf(contact.getBuddyIconType()));
    }
    if (includedFields.contains("is_on_air")) {
      cv.put("is_on_air", Integer.valueOf(contact.isOnAir() ? 1 : 0));
    }
    if (includedFields.contains("hidden")) {
      cv.put("hidden", Integer.valueOf(contact.isHidden() ? 1 : 0));
    }
    if (includedFields.contains("favorite")) {
      cv.put("favorite", Long.valueOf(contact.getFavorite()));
    }
    // added_time_to_friend is written only when the time is positive, even if the field is
    // requested.
    if ((includedFields.contains("added_time_to_friend")) && (contact.getAddedTimeToFriend() > 0L)) {
      cv.put("added_time_to_friend", Long.valueOf(contact.getAddedTimeToFriend()));
    }
    if (includedFields.contains("relation")) {
      RegistrationType relation = contact.getRegistrationType();
      if (relation != null) cv.put("relation", Integer.valueOf(relation.code)); else {
        cv.putNull("relation");
      }
    }
    if (includedFields.contains("picture_status")) {
      String pictureStatus = contact.getPictureStatus();
      if (pictureStatus != null) cv.put("picture_status", pictureStatus); else {
        cv.putNull("picture_status");
      }
    }
    if (includedFields.contains("picture_path")) {
      String picturePath = contact.getPicturePath();
      if (picturePath != null) cv.put("picture_path", picturePath); else {
        cv.putNull("picture_path");
      }
    }
    if (includedFields.contains("contact_key")) {
      String key = contact.getContactKey();
      // Same key handling as insertContact: a non-null key goes through
      // SecureStrings.decryptOrDefault.
      if (key != null) cv.put("contact_key", SecureStrings.decryptOrDefault(key, "")); else {
        cv.putNull("contact_key");
      }
    }
    if (includedFields.contains("contact_id")) {
      String cid = contact.getContactId();
      if (cid != null) cv.put("contact_id", cid); else {
        cv.putNull("contact_id");
      }
    }
    if (includedFields.contains("recommend_params")) {
      String params = contact.getRecommendParams();
      if (params != null) cv.put("recommend_params", params); else {
        cv.putNull("recommend_params");
      }
    }
    // updated_time is set on every call, so cv is never empty here. Even an empty field set
    // updates the timestamp of matching rows and notifies on change.
    cv.put("updated_time", Long.valueOf(new Date().getTime()));

    int changed = 0;
    if (cv.size() > 0) {
      changed = db.update("contacts", cv, where, whereArgs);

      if (changed > 0) ChangeNotifier.getInstance().notifyChanged("contacts");
    }

    return changed;
  }

  /**
   * Same shared instance that getFriendMapper returns.
   */
  public static final RowDataProvider getFriendListener() {
    return friendListener;
  }

  /**
   * Picks a string resource describing how a contact was added. A null relation or any value other
   * than the four cases gives null. For GROUP with a chat id, it asks ChatMembershipCache for the
   * chat's members; once they are loaded with names, the names fill a formatted string, and
   * otherwise a plain string is used. GROUP with an empty chat id gives null.
   */
  public static final String getDisplayLabel(Context context, ContactRevision relation, String chatId)
  {
    String labelString = null;
    if (relation != null) {
      switch (relation) {
      case PHONE:
        labelString = context.getString(2131165377);
        break;
      case USERID:
        labelString = context.getString(2131165376);
        break;
      case QRCODE:
        labelString = context.getString(2131165378);
        break;
      case GROUP:
        if (StringUtils.isNotEmpty(chatId))
        {
          // getOrLoad may return null or an entry that is not yet loaded; both cases use the label
          // without names.
          MembershipInfo membership = ChatMembershipCache.getInstance().getOrLoad(chatId);
          labelString = (membership != null) && (membership.isLoaded()) && (StringUtils.isNotEmpty(membership.getMemberNames()))
              ? context.getString(2131165375, new Object[] { membership.getMemberNames() })
              : context.getString(2131165374);
        }
        break;
      default:
        break;
      }
    }
    return labelString;
  }
}
