package jp.quatenex.line.barato.activity.chathistory;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;

/**
 * Turns the web addresses, e-mail addresses and phone numbers in a message text into links. A
 * tap opens the address and tells the listener. The links found are returned so that a list can
 * keep them and apply them again (linkifyCached) without searching the text again.
 */
public final class ChatTextLinkify
{

    /** One link: the part of the text it covers and the address it opens. */
    public static final class Link
    {
        public final int start;
        public final int end;
        public final String url;

        Link(int start, int end, String url)
        {
            this.start = start;
            this.end = end;
            this.url = url;
        }
    }

    private ChatTextLinkify()
    {
    }

    /**
     * Finds and marks the links of text. content (a received message's extra data) and chatId
     * name where the text comes from; links are found in the text alone.
     */
    public static ArrayList linkify(Spannable text, String content, String chatId, LinkClickCallback listener)
    {
        ArrayList links = new ArrayList();
        find(text, links, Patterns.WEB_URL, "");
        find(text, links, Patterns.EMAIL_ADDRESS, "mailto:");
        find(text, links, Patterns.PHONE, "tel:");
        apply(text, links, listener);
        return links;
    }

    /** Adds the web addresses of text to links, in their order there. */
    public static void extractLinks(java.util.List links, Spannable text)
    {
        ArrayList found = new ArrayList();
        find(text, found, Patterns.WEB_URL, "");
        links.addAll(found);
    }

    /** Marks the links found before by linkify on the same text. */
    public static ArrayList linkifyCached(Spannable text, String content, String chatId, ArrayList links, LinkClickCallback listener)
    {
        apply(text, links, listener);
        return links;
    }

    private static void find(Spannable text, ArrayList links, java.util.regex.Pattern pattern, String scheme)
    {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find())
        {
            if (overlaps(links, matcher.start(), matcher.end()))
            {
                continue;
            }
            String found = matcher.group();
            String url = scheme.length() > 0 ? scheme + found
                    : (found.contains("://") ? found : "http://" + found);
            links.add(new Link(matcher.start(), matcher.end(), url));
        }
    }

    private static boolean overlaps(ArrayList links, int start, int end)
    {
        for (Iterator it = links.iterator(); it.hasNext();)
        {
            Link link = (Link) it.next();
            if (start < link.end && link.start < end)
            {
                return true;
            }
        }
        return false;
    }

    private static void apply(Spannable text, ArrayList links, LinkClickCallback listener)
    {
        for (Iterator it = links.iterator(); it.hasNext();)
        {
            Link link = (Link) it.next();
            if (link.end <= text.length())
            {
                text.setSpan(new LinkSpan(link.url, listener), link.start, link.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Lets the text view pass taps to its link spans. */
    public static void setLinkMovement(TextView textView)
    {
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void enableLinkMovement(TextView textView)
    {
        setLinkMovement(textView);
    }

    /** Opens its address and reports the tap. */
    static final class LinkSpan extends ClickableSpan
    {
        private final String url;
        private final LinkClickCallback listener;

        LinkSpan(String url, LinkClickCallback listener)
        {
            this.url = url;
            this.listener = listener;
        }

        @Override
        public void onClick(View view)
        {
            Context context = view.getContext();
            try
            {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            catch (ActivityNotFoundException e)
            {
                return;
            }
            if (listener != null)
            {
                listener.onLinkClicked(url);
            }
        }
    }
}
