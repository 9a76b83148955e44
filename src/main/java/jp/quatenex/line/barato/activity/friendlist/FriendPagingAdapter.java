/*
 * Pages search results from BuddyService into an item group whose list holds FriendEntry rows,
 * with a LoadingItem or RetryItem at the end. startSearch resets the state and seeds a page-1
 * loading item. loadPage claims a page through pageCounter and asks the service, passing a
 * BuddyListCallback built from the keyword and page. onPageLoaded and onPageFailed drop results
 * for an older keyword and post to the main looper. appendPage, appendRetryItem and
 * convertRetryToLoading edit the trailing item of the list.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import jp.quatenex.line.barato.service.LocalServiceConnectionManager;
import jp.quatenex.line.barato.service.buddy.BuddyService;

import unnamed.AccountManager;
import unnamed.FriendEntry;
import unnamed.ItemGroup;
import unnamed.RequestSource;

public final class FriendPagingAdapter extends ItemGroup
{
  /**
   * getSlots returns one of these arrays, so getCount adds one extra slot or none.
   */
  private static final Object[] singleMarker = { new Object() };
  private static final Object[] noMarkers = new Object[0];
  final BaseAdapter adapter;
  private int targetId;
  private String keyword;
  private long requestTime;
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Highest page claimed for the current keyword; startSearch resets it to 0 and each failure
   * lowers it by one.
   */
  private AtomicInteger pageCounter = new AtomicInteger(0);
  
  public FriendPagingAdapter(int paramInt1, BaseAdapter paramBaseAdapter, int paramInt2)
  {
    super(paramInt1, null, 0);
    adapter = paramBaseAdapter;
    targetId = paramInt2;
  }
  
  @Override
  public final Object[] getSlots()
  {
    // A lone item that is not a FriendEntry adds no slot. Any other non-empty list adds one.
    // Example: [LoadingItem] adds 0, while [buddy, LoadingItem] adds 1.
    List localList = getItems();
    int i = 0;
    if (localList != null) {
      i = localList.size();
    }
    if (i > 0) {
      if (i == 1)
      {
        if ((localList.get(0) instanceof FriendEntry)) {
          return singleMarker;
        }
        return noMarkers;
      }
      return singleMarker;
    }
    return noMarkers;
  }
  
  @Override
  public final int getCount()
  {
    // Example: a base count of 10 with items [buddy, LoadingItem] gives 11.
    int i = super.getCount();
    Object[] arrayOfObject = getSlots();
    if (arrayOfObject != null) {
      i += arrayOfObject.length;
    }
    return i;
  }
  
  /**
   * Resets the counter so page 1 can be claimed again; callbacks carrying the old keyword are then
   * ignored.
   */
  public final void startSearch(String paramString)
  {
    keyword = paramString;
    requestTime = System.currentTimeMillis();
    pageCounter.set(0);
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new LoadingItem(1));
    setItems(localArrayList);
  }
  
  public final void loadPage(int paramInt)
  {
    // A cheap check first, then getAndSet, so two calls for the same page request it once.
    // Example: with the counter at 1, loadPage(2) sets 2 and requests, and a second loadPage(2)
    // returns here.
    if (pageCounter.get() >= paramInt) {
      return;
    }
    if (pageCounter.getAndSet(paramInt) >= paramInt) {
      return;
    }
    BuddyService localBuddyService = LocalServiceConnectionManager.getBuddyService(targetId);
    if (localBuddyService == null) {
      return;
    }
    String str = keyword;
    if (paramInt == 1)
    {
      // Page 1 passes requestTime + 1200 minus the current time; 300 ms after startSearch that is
      // 900. Later pages use queryBuddyList.
      localBuddyService.requestBuddyList(1, str, 
        requestTime + 1200L - System.currentTimeMillis(), AccountManager.getInstance().getCountryCode(), RequestSource.FRIEND_VIEW, new BuddyListCallback(this, str, paramInt));
    }
    else
    {
      localBuddyService.queryBuddyList(str, paramInt, AccountManager.getInstance().getCountryCode(), RequestSource.FRIEND_VIEW, new BuddyListCallback(this, str, paramInt));
    }
  }
  
  final void onPageFailed(String paramString, int paramInt)
  {
    // Once the keyword matches, the counter drops by one so the failed page can be claimed again.
    if ((paramString == null) || (!paramString.equals(keyword))) {
      return;
    }
    pageCounter.decrementAndGet();
    if (handler != null) {
      handler.post(new PageFailedRunnable(this, paramInt));
    }
  }
  
  final void onPageLoaded(String paramString, int paramInt, List paramList)
  {
    if ((paramString == null) || (!paramString.equals(keyword))) {
      return;
    }
    // Fewer than 20 entries ends paging with -1, for which appendPage adds no loading item.
    // Example: page 2 with 20 entries gives 3, and with 7 entries gives -1. A null list counts as
    // full.
    if ((paramList != null) && (paramList.size() < 20)) {
      paramInt = -1;
    } else {
      paramInt++;
    }
    if (handler != null) {
      handler.post(new PageLoadedRunnable(this, paramList, paramInt));
    }
  }
  
  /**
   * Replaces a trailing loading item with a retry item for the failed page.
   */
  final void appendRetryItem(int paramInt)
  {
    List localList = getItems();
    if ((localList != null) && (localList.size() > 0))
    {
      int i = localList.size();
      if ((localList.get(i - 1) instanceof LoadingItem)) {
        localList.remove(i - 1);
      }
    }
    localList.add(new RetryItem(paramInt));
  }
  
  /**
   * Strips a trailing loading item, adds the new entries, then adds a loading item for the next
   * page only when that number is positive.
   */
  final void appendPage(List paramList, int paramInt)
  {
    List localList = getItems();
    if ((localList != null) && (localList.size() > 0))
    {
      int i = localList.size();
      if ((localList.get(i - 1) instanceof LoadingItem)) {
        localList.remove(i - 1);
      }
    }
    localList.addAll(paramList);
    if (paramInt > 0) {
      localList.add(new LoadingItem(paramInt));
    }
  }
  
  /**
   * Swaps a trailing retry item for a loading item of the same page, and leaves any other list
   * unchanged.
   */
  public final void convertRetryToLoading()
  {
    List localList = getItems();
    if ((localList != null) && (localList.size() > 0))
    {
      int i = localList.size();
      if ((localList.get(i - 1) instanceof RetryItem))
      {
        RetryItem localRetryItem = (RetryItem)localList.remove(i - 1);
        localList.add(new LoadingItem(localRetryItem.getPage()));
      }
    }
  }
}
