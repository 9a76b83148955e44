/*
 * Caps the size a LinearLayout may take. Limits come from two XML dimension attributes or from the
 * setters. onMeasure shrinks the incoming measure specs to those limits before normal LinearLayout
 * measuring runs. A limit of 0 means no cap, which is also the state of a view built without
 * attributes.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.ResourceIds;

/**
 * 最大幅・最大高を指定できるリニアレイアウト
 */
public class MaxSizeLinearLayout extends LinearLayout {

    // 最大幅
    private int m_nMaxWidth;
    // 最大高
    private int m_nMaxHeight;



    /**
     * コンストラクタ
     *
     * @param context　コンテキスト
     */
    public MaxSizeLinearLayout(Context context) {
        super(context);
        readMaxSizeAttributes(context, null);
    }

    /**
     * コンストラクタ
     *
     * @param context　コンテキスト
     * @param attrs　属性
     */
    public MaxSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readMaxSizeAttributes(context, attrs);
    }

    //////////////////////////////////////////////////////////////////////////////
    // 最大サイズをXMLから読み込み
    //////////////////////////////////////////////////////////////////////////////
    private void readMaxSizeAttributes(Context context, AttributeSet attrs) {
        // Without attributes both limits stay 0. Index 0 of the ResourceIds.MaxSizeLinearLayout
        // array is read as the width and index 1 as the height, each defaulting to 0, and the
        // TypedArray is recycled in finally even if a read throws.
        if (attrs != null) {
            TypedArray styleAttributes = context.getTheme().obtainStyledAttributes(
                    attrs, ResourceIds.MaxSizeLinearLayout, 0, 0);
            try {
                m_nMaxWidth = styleAttributes.getDimensionPixelSize(0, 0);
                m_nMaxHeight = styleAttributes.getDimensionPixelSize(1, 0);
            } finally {
                styleAttributes.recycle();
            }
        }
    }

    /*
     * (非 Javadoc)
     * 
     * @see
     * android.widget.LinearLayout#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a max width of 300 px, an AT_MOST 480 spec becomes AT_MOST 300 and an EXACTLY 480
        // spec becomes EXACTLY 300, since the mode is kept. A spec of 200, or an UNSPECIFIED spec
        // of size 0, is left untouched.
        int measureSpecWidth = View.MeasureSpec.getSize(widthMeasureSpec);

        // 最大幅の指定があり、それを超える場合
        if (m_nMaxWidth > 0 && m_nMaxWidth < measureSpecWidth) {

            // レイアウト幅を最大幅にする
            int modeWidth = View.MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(m_nMaxWidth, modeWidth);
        }

        int measureSpecHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        // 最大高の指定があり、それを超える場合
        if (m_nMaxHeight > 0 && m_nMaxHeight < measureSpecHeight) {

            // レイアウト高を最大高にする
            int modeHeight = View.MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(m_nMaxHeight, modeHeight);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //////////////////////////////////////////////////////////////////////////////
    // 最大幅を設定
    //////////////////////////////////////////////////////////////////////////////
    public void setMaxWidth(int maxWidth) {
        // The setters only store the value; nothing here requests a layout, so a new limit applies
        // at the next measure pass.
        m_nMaxWidth = maxWidth;
    }

    //////////////////////////////////////////////////////////////////////////////
    // 最大高を設定
    //////////////////////////////////////////////////////////////////////////////
    public void setMaxHeight(int maxHeight) {
        m_nMaxHeight = maxHeight;
    }
}
