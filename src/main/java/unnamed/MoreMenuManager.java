/*
 * Caches the more-tab menu layout as a JSON file in app-private storage and mirrors its items into
 * badge rows of the main database, deciding which items show a "new" badge and which count toward
 * the tab badge. syncMoreMenuBadges reconciles a fetched layout with the stored rows, and
 * updateBadgeState, clearNewBadge, markFirstDisplayed and clearExpiredNewBadges adjust rows
 * afterwards. syncMoreMenuBadges, updateBadgeState and clearNewBadge count top-level tab badges
 * before and after writing and ask MainActivity to redraw only when that count changed. Writing
 * the cache file raises a flag that consumeInfoDirty reports once.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import android.util.LongSparseArray;
import jp.quatenex.line.barato.AppConfig;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.AppType;
import jp.quatenex.line.barato.model.BadgeInfo;
import jp.quatenex.line.barato.model.BannerCatalog;
import jp.quatenex.line.barato.model.MainTabs;
import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.LocaleUtils;

import org.json.JSONException;

public final class MoreMenuManager
{
  /**
   * Whichever of these operations arrives, the listener refreshes the add-friends row.
   */
  private static final OperationType[] subscribedEvents = {
    OperationType.BLOCK_CONTACT,
    OperationType.ADD_CONTACT,
    OperationType.NOTIFIED_RECOMMEND_CONTACT
  };

  /**
   * Built during class initialization, which any static method here also triggers, so the
   * constructor's subscription happens on first use of the class.
   */
  private static final MoreMenuManager INSTANCE = new MoreMenuManager();

  private final Context context;

  /**
   * Raised after each completed write and lowered by consumeInfoDirty; getAndSet reads and resets
   * in one atomic step, so two writes before one consume report true once.
   */
  private AtomicBoolean infoDirty = new AtomicBoolean(false);

  private final EventListener contactEventListener = new MoreMenuContactListener(this);

  private MoreMenuManager()
  {
    context = ApplicationHolder.getContext();

    SyncManager.getInstance().subscribe(contactEventListener, subscribedEvents);
  }

  public static final MoreMenuManager getInstance()
  {
    return INSTANCE;
  }

  /**
   * Yields null when the more-tab feature is off, when the file is absent or unreadable, or when
   * its JSON does not parse; every exception is swallowed.
   */
  public final MainTabs getCachedMoreMenuInfo()
  {
    if (!AllianceCarrierManager.getInstance().getStore().isEnabled(FeatureType.UPDATE_MORE_TAB))
      return null;
    try
    {
      return readMoreMenuInfo();
    }
    catch (JSONException localJSONException)
    {
      return null;
    }
    catch (Exception localException)
    {
    }
    return null;
  }

  /**
   * With the feature off, stores false for the need-update setting and fetches nothing. With
   * useLoader, a task starts only when attachCallback returns false for a request built from the
   * current language and account; otherwise no second fetch begins. Without the loader the task
   * runs directly and callback is not passed on.
   */
  public static void refreshMoreMenuInfo(boolean firstFetch, boolean useLoader, ApiCallback3 callback)
    throws IOException, JSONException
  {
    if (!AllianceCarrierManager.getInstance().getStore().isEnabled(FeatureType.UPDATE_MORE_TAB))
    {
      SettingDao.getInstance().saveSetting(null, PreferenceKey.MORE_MENU_INFO_NEED_UPDATE, Boolean.toString(false));
      return;
    }
    String languageCode = LocaleUtils.getLanguageCode();
    String accountId = AccountManager.getInstance().getAccountId();
    MoreMenuUpdateTask localMoreMenuUpdateTask;
    if (useLoader)
    {
      MoreMenuRequest localMoreMenuRequest = MoreMenuRequest.create(languageCode, accountId);
      MoreMenuLoader localMoreMenuLoader = MoreMenuLoader.getInstance();
      if (!localMoreMenuLoader.attachCallback(localMoreMenuRequest, callback))
      {
        localMoreMenuUpdateTask = new MoreMenuUpdateTask(languageCode, accountId, firstFetch);
        localMoreMenuLoader.startLoading(localMoreMenuRequest, localMoreMenuUpdateTask, callback);
      }
    }
    else
    {
      localMoreMenuUpdateTask = new MoreMenuUpdateTask(languageCode, accountId, firstFetch);
      localMoreMenuUpdateTask.execute();
    }
  }

  public static void clearTabBadges()
  {
    // The flag/value pairs given to BadgeDao, as the WHERE clauses and branches in this class line
    // them up, run parent id, version, last tapped version, new badge, tab badge, first displayed
    // time; here only the tab-badge pair is enabled.
    BadgeDao.updateWhere(DatabaseManager.getWritable(DbType.MAIN), "show_tab_badge = ?", new String[] { "1" }, false, null, false, null, false, null, false, null, true, Boolean.valueOf(false), false, null);
  }

  public static void clearTabBadgesByParent(long paramLong)
  {
    BadgeDao.updateWhere(DatabaseManager.getWritable(DbType.MAIN), "show_tab_badge = ? AND parent_id = ?", new String[] { "1", String.valueOf(paramLong) }, false, null, false, null, false, null, false, null, true, Boolean.valueOf(false), false, null);
  }

  /**
   * A null layout is ignored and leaves the flag alone. Mode 0 replaces any earlier file; the flag
   * is raised only after the writer closed, and an exception from opening or encoding propagates
   * with the flag unchanged.
   */
  public final void writeMoreMenuInfo(MainTabs paramMainTabs)
    throws FileNotFoundException, UnsupportedEncodingException
  {
    if (paramMainTabs != null)
    {
      PrintWriter localPrintWriter = null;
      try
      {
        localPrintWriter = new PrintWriter(new OutputStreamWriter(this.context.openFileOutput("more_menu_info.json", 0), "UTF-8"));
        localPrintWriter.write(paramMainTabs.toCompactJson());
      }
      finally
      {
        if (localPrintWriter != null)
        {
          localPrintWriter.close();
        }
      }
      this.infoDirty.set(true);
    }
  }

  /**
   * Rejoining lines with "\n" drops the original line endings but cannot change the parsed JSON. A
   * missing file throws FileNotFoundException, which getCachedMoreMenuInfo turns into null.
   */
  private MainTabs readMoreMenuInfo()
    throws IOException, JSONException
  {
    StringBuilder localStringBuilder = new StringBuilder();
    BufferedReader localBufferedReader = null;
    try
    {
      localBufferedReader = new BufferedReader(new InputStreamReader(this.context.openFileInput("more_menu_info.json"), "UTF-8"));
      while (true)
      {
        String str = localBufferedReader.readLine();
        if (str == null)
          break;
        localStringBuilder.append(str).append("\n");
      }
    }
    finally
    {
      if (localBufferedReader != null)
        localBufferedReader.close();
    }
    return MainTabs.fromJson(localStringBuilder.toString());
  }

  public final void deleteMoreMenuInfo()
  {
    this.context.deleteFile("more_menu_info.json");
  }

  public final boolean consumeInfoDirty()
  {
    return this.infoDirty.getAndSet(false);
  }

  /**
   * Parent 0 counts top-level items; that count is compared before and after writes to decide on
   * redrawing the more tab.
   */
  public static int getTabBadgeCount(long paramLong)
  {
    return BadgeDao.countByParent(DatabaseManager.getReadable(DbType.MAIN), paramLong);
  }

  /**
   * Works in a fixed order: category children, top-level items, category tops, then deletion of
   * rows the layout no longer lists. Category tops come last because their flags use child counts
   * read from the database, which must already reflect the first passes. topBadgeCount is taken
   * before any write so the final check sees the whole sync. A null layout does nothing.
   */
  public static void syncMoreMenuBadges(MainTabs paramMainTabs, boolean paramBoolean)
  {
    if (paramMainTabs != null)
    {
      SQLiteDatabase localSQLiteDatabase = DatabaseManager.getWritable(DbType.MAIN);
      Map localMap = BadgeDao.loadAllMap(localSQLiteDatabase);
      int topBadgeCount = getTabBadgeCount(0L);
      BannerCatalog localBannerCatalog = paramMainTabs.getCategories();
      if (localBannerCatalog != null)
      {
        LongSparseArray localIdList = localBannerCatalog.getIdsByParent();
        int categoryCount = localIdList.size();
        for (int index = 0; index < categoryCount; index++)
        {
          long categoryId = localIdList.keyAt(index);
          Iterator localIterator2 = paramMainTabs.getTabsInCategory(categoryId).iterator();
          while (localIterator2.hasNext())
          {
            BadgeInfo localBadgeInfo2 = (BadgeInfo)localIterator2.next();
            BadgeItem localBadgeItem = (BadgeItem)localMap.get(localBadgeInfo2.getId());
            if (localBadgeItem == null)
            {
              // New child rows get parent categoryId and type NORMAL; -1 and false mean no
              // recorded tap and no badge showing. A failed insert is ignored, leaving that child
              // absent until a later sync.
              boolean showNew = shouldShowBadge(localBadgeInfo2, -1L, false);
              try
              {
                BadgeDao.insertItem(localSQLiteDatabase, localBadgeInfo2.getId(), categoryId, localBadgeInfo2.getVersion(), MoreMenuItem.NORMAL.value, showNew, showNew);
              }
              catch (SQLException localSQLException5)
              {
              }
            }
            else if (localBadgeInfo2.getVersion() > localBadgeItem.getVersion())
            {
              // Only a strictly higher server version re-evaluates the badge: stored 3 with server
              // 4 updates, server 3 falls through to the parent check. First displayed time is
              // reset to 0, restarting the expiry clock.
              boolean showNew = shouldShowBadge(localBadgeInfo2, localBadgeItem.getLastTappedVersion(), localBadgeItem.isShowNewBadge());
              BadgeDao.updateById(localSQLiteDatabase, localBadgeInfo2.getId(), true, Long.valueOf(categoryId), true, Long.valueOf(localBadgeInfo2.getVersion()), false, null, true, Boolean.valueOf(showNew), showNew, Boolean.valueOf(showNew), true, Long.valueOf(0L));
            }
            else if (categoryId != localBadgeItem.getParentId())
            {
              BadgeDao.updateById(localSQLiteDatabase, localBadgeInfo2.getId(), true, Long.valueOf(categoryId), false, null, false, null, false, null, false, null, false, null);
            }
          }
        }
      }
      // Reloaded so later passes see rows inserted or changed above; the deletion step also works
      // on this map.
      Map localMap2 = BadgeDao.loadAllMap(localSQLiteDatabase);
      Iterator localIterator1 = paramMainTabs.getTabs().iterator();
      while (localIterator1.hasNext())
      {
        BadgeInfo localBadgeInfo1 = (BadgeInfo)localIterator1.next();
        if (localBadgeInfo1.getItemType() != AppType.CATEGORY_TOP)
        {
          BadgeItem localBadgeItem1 = (BadgeItem)localMap2.get(localBadgeInfo1.getId());
          if (localBadgeItem1 == null)
          {
            int itemType = MoreMenuItem.NORMAL.value;
            // Known categories get their own type so updateBadgeState can find the row with
            // findByType; the rest stay NORMAL.
            switch (localBadgeInfo1.getItemCategory())
            {
            case MY_HOME:
              itemType = MoreMenuItem.MY_HOME.value;
              break;
            case ADD_FRIENDS:
              itemType = MoreMenuItem.ADD_FRIENDS.value;
              break;
            case NOTIFICATION:
              itemType = MoreMenuItem.NOTICE.value;
              break;
            case STICKER_SHOP:
              itemType = MoreMenuItem.STICKER_SHOP.value;
              break;
            case OFFICIAL_ACCOUNT:
              itemType = MoreMenuItem.OFFICIAL_ACCOUNT.value;
              break;
            case TIMELINE:
              itemType = MoreMenuItem.TIMELINE.value;
              break;
            case THEME_SHOP:
              itemType = MoreMenuItem.THEME_SHOP.value;
              break;
            default:
              break;
            }
            boolean showNew = shouldShowBadge(localBadgeInfo1, -1L, false);
            try
            {
              BadgeDao.insertItem(localSQLiteDatabase, localBadgeInfo1.getId(), 0L, localBadgeInfo1.getVersion(), itemType, showNew, showNew);
            }
            catch (SQLException localSQLException4)
            {
            }
          }
          else if (localBadgeInfo1.getVersion() > localBadgeItem1.getVersion())
          {
            boolean showNew = shouldShowBadge(localBadgeInfo1, localBadgeItem1.getLastTappedVersion(), localBadgeItem1.isShowNewBadge());
            BadgeDao.updateById(localSQLiteDatabase, localBadgeInfo1.getId(), true, Long.valueOf(0L), true, Long.valueOf(localBadgeInfo1.getVersion()), false, null, true, Boolean.valueOf(showNew), showNew, Boolean.valueOf(showNew), true, Long.valueOf(0L));
          }
          else if (localBadgeItem1.getParentId() != 0L)
          {
            // An item now at top level but stored under a category moves back to parent 0.
            BadgeDao.updateById(localSQLiteDatabase, localBadgeInfo1.getId(), true, Long.valueOf(0L), false, null, false, null, false, null, false, null, false, null);
          }
        }
      }
      // category tops show a badge while any of their children does
      Iterator localIterator3 = paramMainTabs.getTabs().iterator();
      while (localIterator3.hasNext())
      {
        BadgeInfo localBadgeInfo3 = (BadgeInfo)localIterator3.next();
        if (localBadgeInfo3.getItemType() == AppType.CATEGORY_TOP)
        {
          BadgeItem localBadgeItem2 = (BadgeItem)localMap2.get(localBadgeInfo3.getId());
          if (localBadgeItem2 == null)
          {
            boolean hasChildBadge = getTabBadgeCount(localBadgeInfo3.getId()) > 0;
            try
            {
              BadgeDao.insertItem(localSQLiteDatabase, localBadgeInfo3.getId(), 0L, localBadgeInfo3.getVersion(), MoreMenuItem.CATEGORY_TOP.value, hasChildBadge, hasChildBadge);
            }
            catch (SQLException localSQLException3)
            {
            }
          }
          else
          {
            // The new badge stays on once set, while the tab badge follows the child count alone:
            // a top showing new with no counted children keeps new but drops its tab badge. Each
            // sync also rewrites the version and resets first displayed time to 0.
            boolean wasShowingNew = localBadgeItem2.isShowNewBadge();
            boolean hasChildBadge = getTabBadgeCount(localBadgeInfo3.getId()) > 0;
            boolean showNew = wasShowingNew || hasChildBadge;
            BadgeDao.updateById(localSQLiteDatabase, localBadgeInfo3.getId(), false, null, true, Long.valueOf(localBadgeInfo3.getVersion()), false, null, true, Boolean.valueOf(showNew), true, Boolean.valueOf(hasChildBadge), true, Long.valueOf(0L));
          }
        }
      }
      // whatever is left in the map is no longer part of the menu
      Iterator localIterator4 = paramMainTabs.getTabMap().keySet().iterator();
      while (localIterator4.hasNext())
      {
        Long localLong = (Long)localIterator4.next();
        // Rows inserted after the reload never entered the map, so they are not deleted.
        localMap2.remove(Long.valueOf(localLong.longValue()));
      }
      Iterator localIterator5 = localMap2.values().iterator();
      while (localIterator5.hasNext())
      {
        BadgeItem localBadgeItem3 = (BadgeItem)localIterator5.next();
        BadgeDao.deleteById(localSQLiteDatabase, localBadgeItem3.getItemId());
      }
      // Runs after reconciliation, so rows just inserted are cleared too.
      if (paramBoolean)
      {
        BadgeDao.updateWhere(DatabaseManager.getWritable(DbType.MAIN), "show_new_badge = ?", new String[] { "1" }, false, null, false, null, false, null, true, Boolean.valueOf(false), false, null, false, null);
        clearTabBadges();
      }
      if (topBadgeCount != getTabBadgeCount(0L))
        MainActivity.updateMoreTabBadge();
    }
  }

  /**
   * Recomputes one row's flag from its live source and writes that value to both new and tab
   * badges; with no row of that type only the count check runs.
   */
  public static void updateBadgeState(MoreMenuItem paramMoreMenuItem)
  {
    SQLiteDatabase localSQLiteDatabase = DatabaseManager.getWritable(DbType.MAIN);
    BadgeItem localBadgeItem = BadgeDao.findByType(localSQLiteDatabase, paramMoreMenuItem.value);
    int i = getTabBadgeCount(0L);
    if (localBadgeItem != null)
    {
      Boolean localBoolean = null;
      switch (localBadgeItem.getType())
      {
      case ADD_FRIENDS:
      case TIMELINE:
        if (PreferenceUtil.getCurrentTab() != MainTab.ADDFRIEND)
        {
          localBoolean = ContactDao.countRecommended(localSQLiteDatabase) > 0;
          break;
        }
        if (PreferenceUtil.getCurrentTab() != MainTab.TIMELINE)
          localBoolean = RegistrationStore.getTimelineBadgeCount() > 0;
        break;
      case NOTICE:
        localBoolean = NotificationCenterHelper.getUnreadCount() > 0;
        break;
      case STICKER_SHOP:
        JavaVM.getInstance();
        localBoolean = JavaVM.hasNewSticker();
        break;
      case OFFICIAL_ACCOUNT:
        localBoolean = Boolean.valueOf(SettingDao.getInstance().getSetting(PreferenceKey.BUDDY_NEW_FLAG));
        break;
      case THEME_SHOP:
        localBoolean = Boolean.valueOf(SettingDao.getInstance().getSetting(PreferenceKey.THEME_NEW_FLAG));
        break;
      case SETTINGS:
        localBoolean = ThemeManager.getInstance().isThemeExistUpdate();
        break;
      default:
        break;
      }
      // Null, for types with no case such as NORMAL, MY_HOME or CATEGORY_TOP, leaves the row
      // untouched.
      if (localBoolean != null)
        BadgeDao.updateById(localSQLiteDatabase, localBadgeItem.getItemId(), false, null, false, null, false, null, true, localBoolean, true, localBoolean, false, null);
    }
    int j = getTabBadgeCount(0L);
    if (j != i)
      MainActivity.updateMoreTabBadge();
  }

  /**
   * True when the row exists and shows the new badge. Sticker-shop rows are not written; the
   * sticker flag is cleared at its source. Other rows record their version as last tapped: with
   * version 5 and newFlagVersion 5 the check 5 < 5 in shouldShowBadge fails, until a layout with
   * both at 6 badges again.
   */
  public static boolean clearNewBadge(long paramLong)
  {
    boolean bool = false;
    int i = getTabBadgeCount(0L);
    SQLiteDatabase localSQLiteDatabase = DatabaseManager.getWritable(DbType.MAIN);
    BadgeItem localBadgeItem = BadgeDao.findById(localSQLiteDatabase, paramLong);
    if ((localBadgeItem != null) && (localBadgeItem.isShowNewBadge()))
    {
      if (localBadgeItem.getType() == MoreMenuItem.STICKER_SHOP)
        JavaVM.getInstance().clearNewSticker();
      else
        BadgeDao.updateById(localSQLiteDatabase, paramLong, false, null, false, null, true, Long.valueOf(localBadgeItem.getVersion()), true, Boolean.valueOf(false), true, Boolean.valueOf(false), false, null);
      bool = true;
    }
    if (getTabBadgeCount(0L) != i)
      MainActivity.updateMoreTabBadge();
    return bool;
  }

  public static void markFirstDisplayed(long paramLong)
  {
    SQLiteDatabase localSQLiteDatabase = DatabaseManager.getWritable(DbType.MAIN);
    long l = System.currentTimeMillis();
    // Only rows whose time is still 0 are stamped, so repeated calls keep the earliest display
    // time.
    BadgeDao.updateWhere(localSQLiteDatabase, "first_displayed_time = ? AND parent_id = ?", new String[] { "0", String.valueOf(paramLong) }, false, null, false, null, false, null, false, null, false, null, true, Long.valueOf(l));
  }

  public static void clearExpiredNewBadges(MainTabs paramMainTabs, long paramLong)
  {
    if (paramMainTabs != null)
    {
      SQLiteDatabase localSQLiteDatabase = DatabaseManager.getWritable(DbType.MAIN);
      long now = System.currentTimeMillis();
      Iterator localIterator;
      // Parent 0 walks the top-level list, any other id that category's children.
      if (paramLong == 0L)
      {
        localIterator = paramMainTabs.getTabs().iterator();
      }
      else
      {
        List localList = paramMainTabs.getTabsInCategory(paramLong);
        localIterator = localList.iterator();
      }
      while (localIterator.hasNext())
      {
        BadgeInfo localBadgeInfo = (BadgeInfo)localIterator.next();
        // Reduces to an OWN_VIEW item with a nonzero sub type; only those are skipped.
        if ((localBadgeInfo.getItemType() == AppType.OWN_VIEW) && ((localBadgeInfo.getItemType() != AppType.OWN_VIEW) || (localBadgeInfo.getSubType() != 0)))
          continue;
        long badgeId = localBadgeInfo.getId();
        BadgeItem localBadgeItem = BadgeDao.findById(localSQLiteDatabase, badgeId);
        // A row whose first displayed time is still 0 gives the current epoch milliseconds as the
        // difference, so markFirstDisplayed for the same parent belongs before this.
        if ((localBadgeItem != null) && (localBadgeItem.isShowNewBadge()) && (now - localBadgeItem.getFirstDisplayedTime() >= AppConfig.NEW_BADGE_DURATION))
          clearNewBadge(badgeId);
      }
    }
  }

  // decides whether a menu item gets the "new" badge; an item already showing it keeps it
  private static boolean shouldShowBadge(BadgeInfo paramBadgeInfo, long lastTappedVersion, boolean showingNew)
  {
    // For categories with their own flag, newFlagVersion -1 gives false; otherwise the badge needs
    // newFlagVersion <= version and an older last tap. With version 7 and newFlagVersion 6, a new
    // row (last tapped -1) shows it, one tapped at 6 does not. Other listed categories ask their
    // live source; the rest get false.
    boolean show = true;
    if (!showingNew)
    {
      switch (paramBadgeInfo.getItemCategory())
      {
      case MY_HOME:
      case LINK_APP:
      case LINK_APP_CAMPAIGN_IF_INSTALLED:
      case LINK_APP_CAMPAIGN_ALWAYS:
      case UNDEFINED:
      {
        long version = paramBadgeInfo.getVersion();
        long newFlagVersion = paramBadgeInfo.getNewFlagVersion();
        if (newFlagVersion != -1L)
        {
          if ((newFlagVersion <= version) && (lastTappedVersion < newFlagVersion))
            return show;
          return false;
        }
        break;
      }
      case ADD_FRIENDS:
        return ContactDao.countRecommended(DatabaseManager.getReadable(DbType.MAIN)) > 0;
      case NOTIFICATION:
        return NotificationCenterHelper.getUnreadCount() > 0;
      case STICKER_SHOP:
        JavaVM.getInstance();
        return JavaVM.hasNewSticker();
      case OFFICIAL_ACCOUNT:
        return Boolean.valueOf(SettingDao.getInstance().getSetting(PreferenceKey.BUDDY_NEW_FLAG)).booleanValue();
      case TIMELINE:
        return RegistrationStore.getTimelineBadgeCount() > 0;
      default:
        break;
      }
      show = false;
    }
    return show;
  }
}
