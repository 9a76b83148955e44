package jp.quatenex.linecafe.android.helper;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import unnamed.LinkSpan;

/** The links of a post's text in order: by start, and a link before those inside it. */
public class OrderedItemComparatorTest {

    private static LinkSpan link(int start, int end) {
        LinkSpan link = new LinkSpan();
        link.start = start;
        link.end = end;
        return link;
    }

    @Test
    public void sortsByStartThenOuterLinkFirst() {
        List<LinkSpan> links = new ArrayList<LinkSpan>();
        links.add(link(2, 9));
        links.add(link(1, 2));
        links.add(link(1, 5));
        links.add(link(0, 3));
        Collections.sort(links, new OrderedItemComparator());
        StringBuilder order = new StringBuilder();
        for (LinkSpan link : links) {
            order.append(link.start).append('-').append(link.end).append(' ');
        }
        assertEquals("0-3 1-5 1-2 2-9 ", order.toString());
        assertEquals(0, new OrderedItemComparator().compare(link(1, 5), link(1, 5)));
    }
}
