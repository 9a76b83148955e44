package jp.quatenex.line.barato.customview.ime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout placed under the content view on old platforms that have no global layout listener:
 * it reports its bounds, which shrink while the soft keyboard is shown, to its callback.
 */
public class ImeCallbackView extends FrameLayout
{

    private ImeCallback callback;

    public ImeCallbackView(Context context)
    {
        super(context);
    }

    public ImeCallbackView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setCallback(ImeCallback callback)
    {
        this.callback = callback;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && callback != null)
        {
            callback.onKeyboardBoundsChanged(left, top, right, bottom);
        }
    }
}
