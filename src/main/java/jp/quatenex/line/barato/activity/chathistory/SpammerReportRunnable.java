/*
 * Sends a spam report synchronously on the executor thread that SubmitReportClickListener uses in
 * mode 2, then reports the outcome through the activity's report callback. It gathers the chat's
 * member ids, the id and name pairs stored for the chat, and the selected reasons, and passes them
 * all to reportSpammersSync.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ChatHistoryDao;
import unnamed.ChatMembershipCache;
import unnamed.ChatType;
import unnamed.ConnectionManager;
import unnamed.ResultCallback5;

final class SpammerReportRunnable
    implements Runnable
{

    SpammerReportRunnable(SubmitReportClickListener clickListener, ChatHistoryDao dao)
    {
        owner = clickListener;
        reporter = dao;
    }

    @Override
    public final void run()
    {
        String s = AccountManager.getInstance().getUserId();
        List list;
        // Groups and rooms report their member list, with the current user's id added if it is
        // absent; groups read through getOrLoad, rooms through getOrFetch. Any other chat type
        // reports a new list holding just the chat id. A null member list is passed on as null.
        if(owner.activity.chatType == ChatType.GROUP)
        {
            list = ChatMembershipCache.getInstance().getOrLoad(owner.activity.chatId).getMemberIds();
            if(list != null && !list.contains(s))
                list.add(s);
        } else
        if(owner.activity.chatType == ChatType.ROOM)
        {
            list = ChatMembershipCache.getInstance().getOrFetch(owner.activity.chatId).getMemberIds();
            if(list != null && !list.contains(s))
                list.add(s);
        } else
        {
            list = new ArrayList();
            list.add(owner.activity.chatId);
        }
        Pair pair = ChatHistoryDao.listIdAndNamePairs(owner.activity.chatId, s);
        ResultCallback5 callback = owner.activity.createReportCallback();
        try
        {
            // Passes pair.second before pair.first; the sender mids before the message ids.
            ConnectionManager.getConnection().reportSpammersSync(owner.activity.chatId, list, owner.activity.getSelectedReasons(), (List)pair.second, (List)pair.first);
            // onSuccess receives null. Any exception thrown by the report call is passed to
            // onError instead of propagating out of run.
            callback.onSuccess(null);
            return;
        }
        catch(Exception exception)
        {
            callback.onError(exception);
        }
    }

    final ChatHistoryDao reporter;
    final SubmitReportClickListener owner;
}
