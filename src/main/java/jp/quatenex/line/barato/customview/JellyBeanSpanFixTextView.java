/*
 * A text view that retries measurement when the platform measure throws, by padding spans with
 * spaces until a measure succeeds. The text is copied into a builder, a space is inserted before
 * and after span edges that touch other characters, and each padding is tested with a real
 * measure. After a successful search, removable spaces are taken out again, end edges first. Text
 * without spans is measured as a plain string, and any error during the repair is logged instead
 * of thrown.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.NeloReporter;

/**
 * Jelly beanのテキストSelection実装の不具合を回避する
 *
 * このViewを使う事でspanのアプリクラッシュ不具合を回避
 */
public class JellyBeanSpanFixTextView extends TextView
{
    public JellyBeanSpanFixTextView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public JellyBeanSpanFixTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public JellyBeanSpanFixTextView(final Context context)
    {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        catch (final IndexOutOfBoundsException ignore) {
            // Both catches run the same repair, so any exception from the platform measure is
            // handled alike.
            fixOnMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        catch (Exception e) {
            fixOnMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void fixOnMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        Throwable cause = null;
        CharSequence originalText = null;
        try {
            originalText = getText();
            // Without spans there is nothing to pad, so measuring the string form is the only
            // retry.
            if (!(originalText instanceof Spanned)) {
                fallbackMeasure(widthMeasureSpec, heightMeasureSpec);
            }
            else {
                final SpannableStringBuilder text = new SpannableStringBuilder(originalText);
                final long begin = System.currentTimeMillis();

                // spanを取得
                final SpanFixResult spans = findFixSpans(text, widthMeasureSpec, heightMeasureSpec);

                // 修正のために調整したか
                if (spans.fixed) {
                    applySpanFix(widthMeasureSpec, heightMeasureSpec, text, spans);
                }
                else {
                    fallbackMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
        catch (final Throwable t) {
            cause = t;
            // A failure here is reported with the text in use and then swallowed, so onMeasure
            // returns without rethrowing.
            NeloReporter.logError(cause, "TextView.setSelection", "text=" + originalText,
                    "jp.quatenex.line.barato.customview.JellyBeanSpanFixTextView.fixOnMeasure()");
        }
    }

    /**
     * find spans that need a padding space to be measured without error
     */
    private SpanFixResult findFixSpans(final SpannableStringBuilder text, final int widthMeasureSpec,
            final int heightMeasureSpec)
    {
        final Object[] allSpans = text.getSpans(0, text.length(), Object.class);
        // Sized to the span count, since each list holds at most one entry per span.
        final ArrayList<Object> startFixSpans = new ArrayList<Object>(allSpans.length);
        final ArrayList<Object> endFixSpans = new ArrayList<Object>(allSpans.length);
        // Padding accumulates: spaces added for earlier spans stay while later spans are tried,
        // and the first measure that succeeds ends the search with the spans padded so far.
        for (final Object span : allSpans) {

            // check start
            final int start = text.getSpanStart(span);
            final int prev = start - 1;
            if (needsSpaceAt(text, prev)) {
                // applySpanFix later undoes this by deleting the character just before the span
                // start.
                text.insert(start, " ");
                startFixSpans.add(span);
            }

            // check end
            final int end = text.getSpanEnd(span);
            // end is read after any start insertion, so it reflects the shifted text.
            if (needsSpaceAt(text, end)) {
                text.insert(end, " ");
                endFixSpans.add(span);
            }

            try {
                // setText replaces the view's text with the padded copy on each try, so after a
                // failed search the view keeps the fully padded text.
                setTextAndMeasure(text, widthMeasureSpec, heightMeasureSpec);
                return SpanFixResult.of(startFixSpans, endFixSpans);
            }
            catch (final IndexOutOfBoundsException ignore) {
            }
        }
        return SpanFixResult.notFixed();
    }

    /**
     * True only for an index within the text holding a non-space. In "ab[cd]ef" the span starts at 2, index
     * 1 holds 'b', so a space is inserted at 2.
     */
    private static boolean needsSpaceAt(final CharSequence text, final int index)
    {
        final int length = text.length();
        return 0 <= index && index < length && text.charAt(index) != ' ';
    }

    private void setTextAndMeasure(final CharSequence text, final int widthMeasureSpec,
            final int heightMeasureSpec)
    {
        setText(text);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void applySpanFix(final int widthMeasureSpec, final int heightMeasureSpec,
            final SpannableStringBuilder text, final SpanFixResult spans)
    {
        // unfix end at first
        for (final Object span : spans.endSpans) {
            // End paddings are undone one at a time by deleting the character at the span end; the
            // deletion is kept only if the text still measures, and the space is reinserted
            // otherwise.
            final int end = text.getSpanEnd(span);
            text.delete(end, end + 1);
            try {
                setTextAndMeasure(text, widthMeasureSpec, heightMeasureSpec);
            }
            catch (final IndexOutOfBoundsException exception) {
                // rollback
                text.insert(end, " ");
            }
        }
        // unfix start later
        boolean endUnfixed = true;
        // endUnfixed stays true when no start removal was tried or the last one was rolled back,
        // that is, whenever the view may not hold the builder's current text, so the block below
        // measures it once more.
        for (final Object span : spans.startSpans) {
            final int start = text.getSpanStart(span);
            final int prev = start - 1;
            text.delete(prev, start);
            try {
                setTextAndMeasure(text, widthMeasureSpec, heightMeasureSpec);
                endUnfixed = false;
            }
            catch (final IndexOutOfBoundsException exception) {
                // rollback
                text.insert(prev, " ");
                endUnfixed = true;
            }
        }
        if (endUnfixed) {
            // set the modified text to make at least end unfixed state
            setText(text);
            // change the original measured size by the correct state
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void fallbackMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        final CharSequence originalText = getText();
        // toString drops all spans, so only the characters are measured; after a failed padding
        // search, getText already returns the padded copy.
        setTextAndMeasure(originalText.toString(), widthMeasureSpec, heightMeasureSpec);
    }
}
