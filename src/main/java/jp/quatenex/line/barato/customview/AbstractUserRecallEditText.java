/*
 * Provides an auto-complete text field base whose back-key presses are reported to an optional
 * callback before the input method sees them, and a background-color span that marks where a
 * recalled user's name sits in the text. Subclasses must supply the image-request listener hook.
 * The span identifies itself by its key alone, so spans compare equal whenever their keys do.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

public abstract class AbstractUserRecallEditText extends AutoCompleteTextView
{
    private Runnable backKeyEventCallback;

    public AbstractUserRecallEditText(final Context context)
    {
        super(context);
    }

    public AbstractUserRecallEditText(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public AbstractUserRecallEditText(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEventPreIme(final KeyEvent event)
    {
        // The action is not checked, so the callback runs for each back-key event that reaches
        // here, press and release alike; the event still goes on to super so normal back handling
        // continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backKeyEventCallback != null) {
                backKeyEventCallback.run();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setBackKeyEventCallback(final Runnable callback)
    {
        this.backKeyEventCallback = callback;
    }

    public abstract void setOnImageRequestListener(final ImageRequestListener listener);

    /**
     * 추천된 유저의 이름이 들어갈 부분을 저장한다.
     */
    public static class UserRecallSpan extends BackgroundColorSpan
    {
        public String key;
        public int start;
        private int color;

        public UserRecallSpan(final String key, final int start, final int bgColor, final int color)
        {
            super(bgColor);
            this.key = key;
            this.start = start;
            this.color = color;
        }

        @Override
        public void updateDrawState(final TextPaint drawState)
        {
            // super paints the background color given to the constructor; the text color is then
            // replaced with the separate color field.
            super.updateDrawState(drawState);
            drawState.setColor(color);
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // The hash uses only key, matching equals, so start and both colors never affect set
            // or map lookups; a null key gives 31 * 1 + 0 = 31.
            result = prime * result + ((key == null) ? 0 : key.hashCode());
            return result;
        }

        @Override
        public boolean equals(final Object obj)
        {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final UserRecallSpan other = (UserRecallSpan) obj;
            if (key == null) {
                if (other.key != null) {
                    return false;
                }
            }
            else if (!key.equals(other.key)) {
                return false;
            }
            return true;
        }
    }
}
