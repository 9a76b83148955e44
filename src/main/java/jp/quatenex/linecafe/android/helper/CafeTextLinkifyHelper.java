package jp.quatenex.linecafe.android.helper;

import android.content.ActivityNotFoundException;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.common.passlock.PassLockManager;

import unnamed.LinkifyHelper;
import unnamed.LinkPatterns;
import unnamed.LinkSpan;

/**
 * Collects URLs from text and wraps URL clicks so a lock is requested after the link opens.
 */
public final class CafeTextLinkifyHelper {

    /**
     * <p>Filters out overlapping links from a list.</p>
     *
     * @param links The list of LinkSpans to reduce. Note: This list's ordering will be altered.
     */
    private static final void removeOverlappingLinks(ArrayList links)
    {
        // Sort the links so that overlapping ones are adjacent in the list.
        Collections.sort(links, new OrderedItemComparator());
        // Remove any links that are entirely within another link.
        // When there is overlap, remove the shorter one.
        int prev = 0;
        // count is reduced on every removal, so the loop bound always matches the current list
        // size.
        int count = links.size();
        while (prev < count - 1) {
            LinkSpan prevLink = (LinkSpan) links.get(prev);
            LinkSpan nextLink = (LinkSpan) links.get(prev + 1);
            // Check for overlap.
            if ((prevLink.start > nextLink.start) || (prevLink.end <= nextLink.start)) {
                // No overlap.
                ++prev;
                continue;
            }

            // There is overlap.  If either is entirely within the other, remove the shorter one.
            int removeIdx = -1;
            // next starts inside prev; if it also ends by prev's end it is nested and is the one
            // dropped.
            if (nextLink.end <= prevLink.end) {
                removeIdx = prev + 1;
            } else if ((prevLink.end - prevLink.start) > (nextLink.end - nextLink.start)) {
                removeIdx = prev + 1;
            } else if ((prevLink.end - prevLink.start) < (nextLink.end - nextLink.start)) {
                removeIdx = prev;
            }

            // Actually remove the bad element.
            if (removeIdx != -1) {
                links.remove(removeIdx);
                --count;
                // prev is not advanced after a removal, so the survivor is compared with its new
                // neighbour. For example, [0,10) and [2,5) drop [2,5), then [0,10) is checked
                // against the following span.
                continue;
            }

            // Same length and neither contains the other: keep both.
            ++prev;
        }
    }

    /**
     * Both patterns scan the same text, so the same URL can match twice; removeOverlappingLinks
     * resolves that before the URLs are collected.
     */
    public static List extractUrls(CharSequence text)
    {
        SpannableString spannable = SpannableString.valueOf(text);
        ArrayList links = new ArrayList();
        LinkifyHelper.addLinks(links, spannable, LinkPatterns.WEB_URL_PATTERN, new String[] {
                "http://", "https://"
            }, Linkify.sUrlMatchFilter, null);
		// The second pass also accepts the rtsp scheme.
		LinkifyHelper.addLinks(links, spannable, LinkPatterns.URL_PATTERN, new String[] {
                "http://", "https://", "rtsp://"
            }, Linkify.sUrlMatchFilter, null);
        removeOverlappingLinks(links);
        List urls = new ArrayList();
		for (Iterator iterator = links.iterator(); iterator.hasNext();)
        {
            LinkSpan link = (LinkSpan)iterator.next();
            urls.add(link.url);
        }
        return urls;
    }

    static class CafeTextURLSpan extends URLSpan
    {
        @Override
        public void onClick(View view)
        {
            try
            {
                super.onClick(view);
                // The lock is requested only after super.onClick returns. If no activity handles
                // the URL, the exception skips the lock.
                PassLockManager.getInstance().lock();
            }
            catch(ActivityNotFoundException e)
            {
                e.printStackTrace();
            }
        }

        protected CafeTextURLSpan()
        {
            // The cast selects URLSpan(String) over URLSpan(Parcel), which a bare null would leave
            // ambiguous.
            super((String) null);
        }
    }
}
