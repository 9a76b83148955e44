package jp.quatenex.line.barato.activity.chathistory;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.ChatHistoryDao;
import unnamed.ChatMembershipCache;
import unnamed.ChatType;

/**
 * Reports a whole chat from the report screen, off the UI thread: the members (or the partner),
 * the chosen reason and the chat's messages with their senders go to the server. The outcome is
 * shown through the fragment's postResult.
 */
final class ReportChatTask implements Runnable {
    final ReportSpammerFragment fragment;
    final SpamReason reason;

    ReportChatTask(ReportSpammerFragment fragment, SpamReason reason) {
        this.fragment = fragment;
        this.reason = reason;
    }

    @Override
    public final void run() {
        String me = AccountManager.getInstance().getUserId();
        List mids;
        if (fragment.chatType == ChatType.GROUP) {
            mids = ChatMembershipCache.getInstance().getOrLoad(fragment.chatId).getMemberIds();
        } else if (fragment.chatType == ChatType.ROOM) {
            mids = ChatMembershipCache.getInstance().getOrFetch(fragment.chatId).getMemberIds();
        } else {
            mids = new ArrayList();
            mids.add(fragment.chatId);
        }
        if (mids != null && fragment.chatType != ChatType.SINGLE && !mids.contains(me)) {
            mids.add(me);
        }
        Pair<List<String>, List<String>> messages = ChatHistoryDao.listIdAndNamePairs(fragment.chatId, me);
        boolean success;
        try {
            AccountManager.getDefaultService().reportSpammersSync(fragment.chatId, mids,
                    ReportSpammerFragment.toReasonList(reason), messages.second, messages.first);
            success = true;
        } catch (Exception e) {
            success = false;
        }
        fragment.postResult(success);
    }
}
