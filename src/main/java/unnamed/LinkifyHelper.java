/*
 * Builds and applies clickable link spans for post text. Spans are Dimensions objects whose width
 * is the start offset, height the end offset and photoType the LinkTarget. linkify finds web,
 * phone and email matches as such objects and sortSpans orders them. applyLinkSpans then sets each
 * one onto a single SpannableStringBuilder through applySpan, which may swap the spanned text for
 * the owner's displayName. addLinks produces LinkSpan objects for a caller-given pattern instead.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.util.Linkify;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.quatenex.myhome.android.model.Dimensions;
import jp.quatenex.myhome.android.model.LinkTarget;
import jp.quatenex.myhome.android.model.TargetType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.ClickableStyleSpanTextView;
import jp.quatenex.myhome.android.view.UserRecallSpan;

public final class LinkifyHelper
{

    /**
     * Returns true when at least one span was set; a null tv or text does nothing and returns
     * false, and null spans set the text without links.
     */
    public static boolean applyLinkSpans(Post post, ClickableStyleSpanTextView tv, String text, List spans, jp.quatenex.myhome.android.view.SpanStyle spanStyle, MyHomeLinkActions ctx)
    {
        boolean flag = false;
        if(tv != null && text != null)
        {
            if(spans == null)
            {
                tv.setText(text);
            } else
            {
                SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(text);
                // applySpan may change the text length inside a span, moving every later offset,
                // so spans should come latest start first, as sortSpans orders them.
                Iterator iterator = spans.iterator();
                do
                {
                    if(!iterator.hasNext())
                        break;
                    Dimensions dim = (Dimensions)iterator.next();
                    boolean flag1 = applySpan(post, spannablestringbuilder, dim, spanStyle, ctx);
                    flag = flag | flag1;
                } while(true);
                tv.setText(spannablestringbuilder);
            }
        }
        return flag;
    }

    public static boolean applySpan(Post post, SpannableStringBuilder spannablestringbuilder, Dimensions dimensions, jp.quatenex.myhome.android.view.SpanStyle spanstyle, MyHomeLinkActions myhomelinkactions)
    {
        boolean flag = false;
        // Spans whose start or end runs past the current text, or whose target fails validation,
        // are skipped and return false.
        if(spannablestringbuilder.length() < dimensions.height || spannablestringbuilder.length() < dimensions.width || !Validators.isValidValue(dimensions.photoType))
        {
            flag = false;
        } else
        {
            // Length change caused by replacing the span text with the owner's text
            int i;
            if(dimensions.owner == null)
            {
                i = 0;
            } else
            {
                String s = dimensions.owner.displayName;
                if(StringUtils.isNotEmpty(s))
                {
                    spannablestringbuilder.replace(dimensions.width, dimensions.height, dimensions.owner.displayName);
                    // Example: replacing the 5-char range 10..15 with an 8-char displayName gives
                    // i = 8 - 5 = 3, so the span is set on 10..18.
                    i = dimensions.owner.displayName.length() - (dimensions.height - dimensions.width);
                } else
                {
                    i = 0;
                }
            }
            SpanClickHandler spanclickhandler;
            UserRecallSpan linkclickspan;
            if(spanstyle == null)
            {
                // With no style given, the span's selected flag picks SELECTED or NORMAL.
                if(dimensions.selected)
                    spanstyle = jp.quatenex.myhome.android.view.SpanStyle.SELECTED;
                else
                    spanstyle = jp.quatenex.myhome.android.view.SpanStyle.NORMAL;
            }
            spanclickhandler = new SpanClickHandler(post, myhomelinkactions);
            linkclickspan = new UserRecallSpan(dimensions, spanstyle, spanclickhandler);
            // Text inserted at either edge is not linked.
            spannablestringbuilder.setSpan(linkclickspan, dimensions.width, i + dimensions.height, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            flag = true;
        }
        return flag;
    }

    public static void linkify(List list, CharSequence charsequence)
    {
        // Each pattern scans the whole text on its own, so text matched by two patterns yields two
        // entries; URL matches must also pass Linkify's URL match filter.
        addMatches(list, charsequence, LinkPatterns.WEB_URL, Linkify.sUrlMatchFilter, "http://");
        addMatches(list, charsequence, LinkPatterns.PHONE_NUMBER, null, "tel:");
        addMatches(list, charsequence, LinkPatterns.EMAIL_ADDRESS, null, "mailto:");
    }

    /**
     * Adds a LinkSpan for each match that the filter accepts. A URL that starts with one of the
     * schemes (in any case) gets that scheme as written in schemes; any other gets the first one.
     */
    public static void addLinks(List links, CharSequence s, Pattern pattern, String[] schemes,
            Linkify.MatchFilter matchFilter, Linkify.TransformFilter transformFilter)
    {
        Matcher m = pattern.matcher(s);
        while (m.find())
        {
            int start = m.start();
            int end = m.end();
            if (matchFilter != null && !matchFilter.acceptMatch(s, start, end))
                continue;
            String url = transformFilter != null ? transformFilter.transformUrl(m, m.group(0)) : m.group(0);
            String prefixed = schemes[0] + url;
            for (String scheme : schemes)
            {
                if (url.regionMatches(true, 0, scheme, 0, scheme.length()))
                {
                    prefixed = scheme + url.substring(scheme.length());
                    break;
                }
            }
            LinkSpan link = new LinkSpan();
            link.url = prefixed;
            link.start = start;
            // start and end are the original match offsets even when transformFilter changed the
            // URL text.
            link.end = end;
            links.add(link);
        }
    }

    public static void sortSpans(List list)
    {
        Collections.sort(list, new SpanStartComparator());
    }

    private static void addMatches(List list, CharSequence s, Pattern pattern, Linkify.MatchFilter matchfilter, String prefix)
    {
        Matcher m = pattern.matcher(s);
        do
        {
            if(!m.find())
                break;
            int start = m.start();
            int end = m.end();
            if(matchfilter == null || matchfilter.acceptMatch(s, start, end))
            {
                String text = m.group(0);
                int schemeEnd = text.indexOf("://");
                if(schemeEnd <= 0)
                {
                    text = (new StringBuilder(prefix)).append(text).toString();
                } else
                {
                    String scheme = text.substring(0, schemeEnd + 1);
                    String rest = text.substring(schemeEnd + 1);
                    String lowerScheme = scheme.toLowerCase(Locale.ENGLISH);
                    text = (new StringBuilder()).append(lowerScheme).append(rest).toString();
                }
                Dimensions dim = new Dimensions();
                dim.width = start;
                dim.height = end;
                dim.photoType = new LinkTarget();
                // Phone and email matches are also stored with TargetType.WEB; only the url prefix
                // tells them apart.
                dim.photoType.targetType = TargetType.WEB;
                dim.photoType.url = text;
                list.add(dim);
            }
        } while(true);
    }
}
