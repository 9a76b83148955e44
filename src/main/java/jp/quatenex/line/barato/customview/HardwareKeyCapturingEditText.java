/*
 * An edit text whose back-key events run an optional callback before the input method handles
 * them, and which attaches a sticon text watcher to itself in every constructor.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * ハードウェアキー (バックキーなど) を捕獲できるようにした EditText.
 */
public class HardwareKeyCapturingEditText extends EditText
{
    private Runnable backKeyCallback;
    /**
     * Created from this view in each constructor, so it is set once construction finishes.
     */
    jp.quatenex.line.barato.customview.sticon.StickonTextWatcher sticonHelper;

    public HardwareKeyCapturingEditText(final Context context)
    {
        super(context);

        initSticonHelper();
    }

    public HardwareKeyCapturingEditText(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        initSticonHelper();
    }

    public HardwareKeyCapturingEditText(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        initSticonHelper();
    }

    private void initSticonHelper()
    {
        sticonHelper = new jp.quatenex.line.barato.customview.sticon.StickonTextWatcher(this);
    }

    @Override
    public boolean dispatchKeyEventPreIme(final KeyEvent event)
    {
        // Only the key code is checked, so the callback runs for both press and release of back;
        // the event then continues to super unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backKeyCallback != null) {
                backKeyCallback.run();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setBackKeyEventCallback(final Runnable callback)
    {
        this.backKeyCallback = callback;
    }
}
