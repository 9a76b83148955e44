/*
 * Pushes the bottom fixed area as far down the screen as it can by raising that child's minimum
 * height on each draw, so the content fills up to maxHeight.
 */
package jp.quatenex.line.barato.activity.callhistory.contactinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;

import unnamed.DensityUtils;

/**
 * 下部固定領域がなるべく下に寄るようにするLayout
 */
public class ContactInfoContentLayout extends LinearLayout {
    /**
     * maxHeight is the display height plus the search box height. currentHeight is the last
     * minimum height worked out; it starts at minHeight, the bottom area's fixed height.
     */
    int maxHeight;
    int minHeight;
    int currentHeight;

    public ContactInfoContentLayout(Context context) {
        this(context, null);
    }

    public ContactInfoContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactInfoContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxHeight = DensityUtils.getDisplayHeight() + context.getResources().getDimensionPixelSize(R.dimen.search_box_height);
        minHeight = currentHeight = context.getResources().getDimensionPixelSize(R.dimen.contact_info_bottom_fixed_height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 現在のviewの高さと変更すべき高さを取得
        int height = canvas.getHeight();
        View v = findViewById(R.id.contact_info_bottom_fixed_area);
        int viewHeight = v.getHeight();

        // The height is only worked out again when the measured height is positive and below
        // maxHeight. For example, with maxHeight 1000, canvas height 800 and a bottom area of 100,
        // the other content takes 700, so the area gets max(minHeight, 1000 - 700) = 300.
        if (height > 0 && height < maxHeight) {
            currentHeight = Math.max(minHeight, maxHeight - (height - viewHeight));
        }
        // 高さが異なる場合のみ最小高さを更新する
        if (viewHeight != currentHeight) {
            v.setMinimumHeight(currentHeight);
        }
    }
}
