/*
 * Reads the "myhome" message box from the talk service and keeps only messages whose
 * contentMetadata has channel "myhome". fetchFeed filters the box's first batch in server order.
 * hasMorePages and fetchPage do page arithmetic on the box's totalCount; fetchPage passes message
 * index bounds to getMessages and returns the filtered page in reversed order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TException;

public final class MyHomeFeed
{
    public static final MessageBox fetchFeed(String paramString, int paramInt)
            throws ServiceException, TException
            {
        MessageBox messagebox = AccountManager.getTalkService().getMessageBox("myhome", paramString, paramInt);
        List list=messagebox.messages;
        // Only a non-null message list is replaced by its filtered copy. A null list is left as it
        // is.
        if (list != null)
                messagebox.messages = filterMyHomeMessages(list, false);
        return messagebox;
            }

    public static final boolean hasMorePages(MessageBox messagebox, int paramInt1, int paramInt2)
    {
        // Counts what is left after the given page number times page size. With totalCount 45 and
        // size 20, page 2 gives 5 (true) and page 3 gives -15 (false). Exactly 40 at page 2 gives
        // 0, which also returns true.
        long l = messagebox.totalCount - paramInt1 * paramInt2;
        return l >= 0L;
    }

    public static final List fetchPage(MessageBox messagebox, int paramInt1, int paramInt2)
            throws ServiceException, TException
            {

        String s = messagebox.id;
        // l1 is the highest index on the page and l3 the lowest, floored at 0. With total 45 and
        // size 20: page 1 asks for 45 down to 26, page 3 gives l1 = 5 and l2 = -14, so the bounds
        // are 5 and 0, and page 4 gives l1 = -15, which returns an empty list without a call.
        long l1 = messagebox.totalCount - (paramInt1 - 1) * paramInt2;
        List list;
        if (l1 < 0L)
            list = Collections.emptyList();
        else{
            long l2 = 1L + (l1 - paramInt2);
            long l3 = 0L;
            if(l2 >= l3)
                l3 = l2;
            List list1 = AccountManager.getTalkService().getMessages("myhome", s, l1, l3);
            if(list1 == null)
                list = Collections.emptyList();
            else
                list = filterMyHomeMessages(list1, true);
        }
        return list;
            }

    /**
     * Drops null entries, messages without contentMetadata, and messages whose channel is not
     * "myhome". When the flag is true, each kept message is inserted at index 0, so [a, b, c]
     * becomes [c, b, a]. Otherwise the order is kept. Always returns a new list.
     */
    private static final List filterMyHomeMessages(List paramList, boolean paramBoolean)
    {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext())
        {
            Message3 localMessage3 = (Message3)localIterator.next();
            boolean bool;
            if (localMessage3 != null)
            {
                Map localMap = localMessage3.contentMetadata;
                bool = false;
                if (localMap != null) {
                    String str = (String)localMessage3.contentMetadata.get("channel");
                    bool = false;
                    if ("myhome".equals(str))
                        bool = true;
                }
            }
            else
            {
                bool = false;
            }
            if (bool)
                if (paramBoolean)
                    localArrayList.add(0, localMessage3);
                else
                    localArrayList.add(localMessage3);
        }
        return localArrayList;
    }
}
