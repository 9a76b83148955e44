/*
 * Walks the pages of an SNS friend listing: each reply is stored, and while the server reports
 * more, the next page is requested from the owning PagedRequest at an offset 100 further on,
 * reusing this same callback. When the last page arrives, all pages are merged into one map keyed
 * by SNS user id and handed to the outer callback; failures, including cancellation, go to its
 * onError.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class PagedCallback implements ResultCallback5 {
    @Override
    public final void onError(Throwable e) {
        notifyFailure(e);
    }

    @Override
    public final void onSuccess(Object result) {
        GetSnsFriendsResult paged = (GetSnsFriendsResult)result;
        // Stored before the hasMore check, so the last page's friends are merged too.
        results.add(paged);

        // Offsets go 0, 100, 200 and so on, since each page is requested only from the previous
        // reply.
        if (paged.hasMore) {
            {
                ProgressReporter param = (ProgressReporter)holder.get();
                if (param != null) {
                    param.advanceSmoothly();
                }
            }

            // 다음 페이지를 위한 파라메터 셋팅
            offset += 100;

            try {
                // fetchPage는 취소 예외를 선언하지 않고 던지므로 catch를 위해 컴파일러에 알린다.
                if (false) {
                    throw (CanceledSynchronizationException) null;
                }
                owner.fetchPage(offset, this);
            } catch(CanceledSynchronizationException e) {
                // Cancellation is passed to the outer callback instead of escaping on the reply
                // thread.
                notifyFailure(e);
            }
        } else {
            // Without an outer callback the collected pages are discarded.
            if (callback != null) {
                Map contacts = new HashMap();
                for(Iterator i = results.iterator(); i.hasNext(); ) {
                    GetSnsFriendsResult resultList = (GetSnsFriendsResult)i.next();
                    if (resultList != null && resultList.friends != null) {
                        for (Iterator j = resultList.friends.iterator(); j.hasNext(); ) {
                            SnsFriend contact = (SnsFriend)j.next();
                            // A later page's entry replaces an earlier one with the same SNS user
                            // id.
                            contacts.put(contact.snsUserId, contact);
                        }
                    }
                }

                callback.onSuccess(contacts);
            }
        }
    }

    private final List results;
    final PagedRequest owner;
    private int offset;
    private final Reference holder;
    private final ResultCallback5 callback;

    PagedCallback(final PagedRequest owner, final ProgressReporter param, final ResultCallback5 callback) {
        this.owner = owner;
        this.results = new ArrayList();
        this.offset = 0;
        this.holder = new WeakReference(param);
        this.callback = callback;
    }

    private final void notifyFailure(Throwable e){
        if (callback != null){
        	callback.onError(e);
        }
    }
}
