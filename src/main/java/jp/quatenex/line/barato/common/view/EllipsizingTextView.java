/*
 * A TextView that does its own tail ellipsis instead of the framework's. Every external text
 * change is saved as the full text and marks the view for re-trimming. The next onDraw, when a
 * line limit was set, measures with a StaticLayout at the view's inner width, cuts the text to fit
 * with "...", and sets the result under the settingText guard so it isn't taken as new text.
 * Without setMaxLines the full text is shown unchanged.
 */
package jp.quatenex.line.barato.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView {

    private final List<Object> listeners = new ArrayList<Object>();
    private boolean ellipsized;
    private boolean needsEllipsis;
    // No initializers: the super constructor may already have set these through the overridden setters.
    private int maxLines;
    private boolean maxLinesSet;
    private float lineSpacingMultiplier;
    private float lineSpacingExtra;
    private boolean lineSpacingSet;
    /**
     * True only while onDraw sets the trimmed text, so onTextChanged keeps fullText as it was.
     */
    private boolean settingText;
    private String fullText;

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizingTextView(Context context) {
        super(context);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // Ellipsize save we will handle our self, Ignore external request
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        maxLinesSet = true;
        // Forces the next draw to re-trim with the new limit.
        needsEllipsis = true;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Stored so buildLayout measures with the same spacing the view draws with.
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        lineSpacingSet = true;
        super.setLineSpacing(add, mult);
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!settingText) {
            fullText = text.toString();
            needsEllipsis = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (needsEllipsis) {
            // Clears any framework ellipsis, since the overridden setEllipsize ignores every
            // request.
            super.setEllipsize(null);

            boolean isNowEllipsized = false;
            String copy = fullText;
            int maxLines = maxLinesSet ? this.maxLines : -1;
            if (maxLines != -1) {
                Layout layout = buildLayout(copy);
                if (layout.getLineCount() > maxLines) {
                    // Cut at the end of the last allowed line, then drop the last word (or one
                    // character if there is no space) until the text plus "..." fits; e.g. with a
                    // 2-line limit, "one two three" whose "..." form needs 3 lines becomes "one
                    // two" and then "one two...".
                    copy = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                    while (buildLayout(copy + "...").getLineCount() > maxLines) {
                        int lastSpace = copy.lastIndexOf(' ');
                        if (lastSpace == -1) {
                            // 空白が無い場合は1文字ずつ削る
                            copy = copy.substring(0, copy.length() - 1);
                            continue;
                        }
                        copy = copy.substring(0, lastSpace);
                    }
                    copy += "...";
                    isNowEllipsized = true;
                }
            }

            // Setting the text only when it differs avoids an extra relayout and redraw.
            if (!copy.equals(getText())) {
                settingText = true;
                try {
                    setText(copy);
                } finally {
                    settingText = false;
                }
            }

            needsEllipsis = false;

            if (isNowEllipsized != ellipsized) {
                ellipsized = isNowEllipsized;
                for (Object listener : listeners) {
                }
            }
        }

        super.onDraw(canvas);
    }

    /**
     * Lines are measured with the view's current width minus horizontal padding and with the
     * stored spacing, or 1.0 and 0.0 when none was set.
     */
    private Layout buildLayout(String copy) {
        StaticLayout layout = new StaticLayout(copy, getPaint(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingSet ? lineSpacingMultiplier : 1.0f, lineSpacingSet ? lineSpacingExtra : 0.0f,
                false);
        return layout;
    }

}
