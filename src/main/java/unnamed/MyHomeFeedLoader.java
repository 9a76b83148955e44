package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TException;

public final class MyHomeFeedLoader
{
  public static final MessageBox fetchMyHomeFeed(String paramString, int paramInt)
    throws ServiceException, TException
  {
    MessageBox localMyHomeFeed = AccountManager.getTalkService().getMessageBox("myhome", paramString, paramInt);
    // first-page items keep server order; a null list stays null
    if (localMyHomeFeed.messages != null)
      localMyHomeFeed.messages = filterMyHomeItems(localMyHomeFeed.messages, false);
    return localMyHomeFeed;
  }

  public static final boolean hasPageAt(MessageBox paramMyHomeFeed, int paramInt1, int paramInt2)
  {
    // totalCount 25, size 10: pages 1 and 2 give 15 and 5, page 3 gives -5 and false
    return paramMyHomeFeed.totalCount - paramInt1 * paramInt2 >= 0L;
  }

  public static final List fetchPage(MessageBox paramMyHomeFeed, int paramInt1, int paramInt2)
    throws ServiceException, TException
  {
    String str = paramMyHomeFeed.id;
    // pages count from 1 down from the newest item; totalCount 25, size 10, page 2 gives 15 down
    // to 6
    long l1 = paramMyHomeFeed.totalCount - (paramInt1 - 1) * paramInt2;
    if (l1 < 0L)
      return Collections.emptyList();
    // page 3 of that example gives 5 down to -4, clamped to 0
    long l2 = l1 - paramInt2 + 1L;
    if (l2 < 0L)
      l2 = 0L;
    List localList = AccountManager.getTalkService().getMessages("myhome", str, l1, l2);
    if (localList == null)
      return Collections.emptyList();
    return filterMyHomeItems(localList, true);
  }

  // keeps only items of the "myhome" channel, reversed when requested
  private static final List filterMyHomeItems(List paramList, boolean paramBoolean)
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      Message3 localMessageInfo = (Message3)localIterator.next();
      boolean bool = (localMessageInfo != null) && (localMessageInfo.contentMetadata != null) && ("myhome".equals(localMessageInfo.contentMetadata.get("channel")));
      if (!bool)
        continue;
      if (paramBoolean)
        localArrayList.add(0, localMessageInfo);
      else
        localArrayList.add(localMessageInfo);
    }
    return localArrayList;
  }
}
