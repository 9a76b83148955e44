package jp.quatenex.line.barato.activity.friendlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Contact2;
import unnamed.FriendEntry;
import unnamed.QueryBuddyContact;

/**
 * The official accounts found by the Friends tab's search come a page of 20 at a time: a full page asks for the next,
 * a short one is the last, a failed one can be asked again, and an answer for an earlier text is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPagingAdapterTest {

    private final FriendPagingAdapter search = new FriendPagingAdapter(FriendListAdapter.BUDDY_SEARCH,
            new ArrayAdapter<Object>(RuntimeEnvironment.getApplication(), 0), 1);

    private static List<QueryBuddyContact> hits(int count) {
        List<QueryBuddyContact> hits = new ArrayList<QueryBuddyContact>();
        for (int i = 0; i < count; i++) {
            QueryBuddyContact hit = new QueryBuddyContact();
            hit.contact = new Contact2();
            hit.contact.mid = "u" + i;
            hit.contact.displayName = "News " + i;
            hits.add(hit);
        }
        return hits;
    }

    private List items() {
        shadowOf(Looper.getMainLooper()).idle();
        return search.getItems();
    }

    @Test
    public void aFullPageAsksForTheNextAndAShortOneIsTheLast() {
        search.startSearch("news");
        search.onPageLoaded("news", 1, hits(20));
        List items = items();
        assertEquals(21, items.size());
        assertEquals("News 0", ((FriendEntry) items.get(0)).nickname);
        assertEquals("u19", ((FriendEntry) items.get(19)).mid);
        assertEquals(2, ((LoadingItem) items.get(20)).getPage());
        search.onPageLoaded("news", 2, hits(3));
        items = items();
        assertEquals(23, items.size());
        assertTrue(items.get(22) instanceof FriendEntry);
    }

    @Test
    public void aFailedPageIsAskedAgainAndAnEarlierTextsAnswerIsDropped() {
        search.startSearch("news");
        search.onPageLoaded("new", 1, hits(2));
        assertEquals(1, items().size());
        search.onPageFailed("news", 1);
        assertEquals(1, ((RetryItem) items().get(0)).getPage());
        search.convertRetryToLoading();
        assertEquals(1, ((LoadingItem) items().get(0)).getPage());
    }
}
