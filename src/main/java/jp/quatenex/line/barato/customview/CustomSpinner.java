/*
 * A spinner that notifies an extra click listener each time it is clicked, before the normal click
 * handling opens its choices.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class CustomSpinner extends Spinner
{
    private android.view.View.OnClickListener clickListener = null;

    public CustomSpinner(Context context)
    {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean performClick()
    {
        if(clickListener != null){
            // The listener gets null instead of this view, so it must not rely on its argument;
            // super's result is still returned.
            clickListener.onClick(null);
        }
        return super.performClick();
    }

    public void setOnSpinnerClickListener(android.view.View.OnClickListener listener)
    {
        this.clickListener = listener;
    }
}
