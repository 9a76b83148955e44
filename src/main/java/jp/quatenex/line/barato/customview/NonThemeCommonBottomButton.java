package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * テーマの影響を受けないボトムボタン
 */
public class NonThemeCommonBottomButton extends CommonBottomButton
{
    /**
     * Constructor
     * 
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyle Style
     */
    public NonThemeCommonBottomButton(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Constructor
     * 
     * @param context Context
     * @param attrs AttributeSet
     */
    public NonThemeCommonBottomButton(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Constructor
     * 
     * @param context Context
     */
    public NonThemeCommonBottomButton(final Context context)
    {
        super(context);
    }

    /**
     * This override is the only behavior the class adds, and it is final, so subclasses cannot
     * change the result.
     */
    @Override
    protected final boolean shouldApplyTheme()
    {
        return true;
    }
}
