/*
 * Fetches the "myhome" message box and pages of its messages through the talk service, counting
 * pages backward from the newest index and keeping only messages whose metadata channel is
 * "myhome".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TException;

public final class MyHomeFeedLoader
{
  public static final MessageBox fetchMyHomeFeed(String chatId, int pageSize)
    throws ServiceException, TException
  {
    MessageBox messageBox = AccountManager.getTalkService().getMessageBox("myhome", chatId, pageSize);
    if (messageBox.messages != null)
      messageBox.messages = filterMyHomeItems(messageBox.messages, false);
    return messageBox;
  }

  public static final boolean hasPageAt(MessageBox messageBox, int page, int pageSize)
  {
    // Pages count from 1: with totalCount 25 and pageSize 10, page 2 gives 5 and exists, page 3
    // gives -5 and does not.
    return messageBox.totalCount - page * pageSize >= 0L;
  }

  public static final List fetchPage(MessageBox messageBox, int page, int pageSize)
    throws ServiceException, TException
  {
    String boxId = messageBox.id;
    // With totalCount 25 and pageSize 10, page 1 requests indexes 25 to 16 and page 3 requests 5
    // to 0, clamped from -4.
    long newestIndex = messageBox.totalCount - (page - 1) * pageSize;
    if (newestIndex < 0L)
      return Collections.emptyList();
    long oldestIndex = newestIndex - pageSize + 1L;
    if (oldestIndex < 0L)
      oldestIndex = 0L;
    List localList = AccountManager.getTalkService().getMessages("myhome", boxId, newestIndex, oldestIndex);
    if (localList == null)
      return Collections.emptyList();
    return filterMyHomeItems(localList, true);
  }

  // keeps only items of the "myhome" channel, reversed when requested
  private static final List filterMyHomeItems(List messages, boolean reverse)
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = messages.iterator();
    while (localIterator.hasNext())
    {
      Message3 message = (Message3)localIterator.next();
      boolean isMyHome = (message != null) && (message.contentMetadata != null) && ("myhome".equals(message.contentMetadata.get("channel")));
      if (!isMyHome)
        continue;
      // Inserting at the front reverses the service's order for fetched pages.
      if (reverse)
        localArrayList.add(0, message);
      else
        localArrayList.add(message);
    }
    return localArrayList;
  }
}
