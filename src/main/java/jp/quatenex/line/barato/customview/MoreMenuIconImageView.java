package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;

import jp.quatenex.toybox.drawablefactory.DImageView;

/**
 * Adds no behavior to DImageView.
 */
public class MoreMenuIconImageView extends DImageView
{
    /**
     * コンストラクタ
     * 
     * @param context Context
     */
    public MoreMenuIconImageView(Context context)
    {
        super(context);
    }

    /**
     * コンストラクタ
     * 
     * @param context Context
     * @param attrs AttributeSet
     */
    public MoreMenuIconImageView(Context context, AttributeSet attrs)
    {
        // Passes defStyle 0 explicitly rather than relying on the parent's two-argument
        // constructor.
        super(context, attrs, 0);
    }

    /**
     * コンストラクタ
     * 
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyle 表示スタイルID
     */
    public MoreMenuIconImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
