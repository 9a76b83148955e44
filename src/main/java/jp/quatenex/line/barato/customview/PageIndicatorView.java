/*
 * Draws a horizontal row of dots, one per page, using the selected Drawable for the current page
 * and the unselected one for the rest. Dot size, spacing and both Drawables come from XML
 * attributes. setPages updates the count and index and then invalidates, while the two single
 * setters only check and store their value. draw centres the row inside the padded width.
 */
package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import jp.quatenex.line.barato.ResourceIds;

/**
 * ページ数とページインデックスから、現在のページを示すビュー
 * XMLに定義されている属性を使って配色や位置を調整する
 */
public class PageIndicatorView extends View {
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    private int dotWidth;
    private int dotHeight;
    private int dotSpacing;

    private int numberOfPages;
    private int currentPageIndex;

    /**
     * Built without attributes, both Drawables stay null, all sizes are 0 and the page count is 0,
     * so nothing is drawn until attributes and pages are set.
     */
    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * XMLから属性を読み込む
     *
     * @param context XMLを読み込むコンテキスト
     * @param attrs XMLパース結果の属性
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styleAttributes = context.obtainStyledAttributes(attrs, ResourceIds.PageIndicatorView);

        selectedDrawable = styleAttributes.getDrawable(0);
        unselectedDrawable = styleAttributes.getDrawable(1);

        // Pixel defaults for missing attributes: 10x10 dots with 3 px spacing.
        dotWidth = styleAttributes.getDimensionPixelSize(2, 10);
        dotHeight = styleAttributes.getDimensionPixelSize(3, 10);

        dotSpacing = styleAttributes.getDimensionPixelSize(4, 3);

        styleAttributes.recycle();

        // Starting state of 3 pages with the second selected, shown until setPages is called.
        numberOfPages = 3;
        currentPageIndex = 1;
    }

    /**
     * 現在のページ数を設定する
     *
     * @param numberOfPages ページ数（0より大きいこと）
     */
    public void setNumberOfPages(int numberOfPages) {
        if (numberOfPages <= 0) {
            throw new IllegalArgumentException("count should be bigger than zero. - " + numberOfPages);
        }
        this.numberOfPages = numberOfPages;
    }

    /**
     * 現在のページインデックスを設定する
     *
     * @param currentPageIndex 現在のページインデックス（0以上かつページ数未満であること）
     */
    public void setCurrentPageIndex(int currentPageIndex) {
        if (currentPageIndex < 0) {
            throw new IllegalArgumentException("index should never be less than zero. - " + currentPageIndex);
        }

        // Checked against the stored count, so when both values change the count must be set
        // first; going from 3 pages to index 4 of 6 fails if the index is set first.
        if (currentPageIndex >= numberOfPages) {
            throw new IllegalArgumentException("index should be less than the number of pages. - " + currentPageIndex);
        }
        this.currentPageIndex = currentPageIndex;
    }

    /**
     * ページ数とインデックスを設定する
     *
     * @param currentPageIndex 現在のページインデックス
     * @param numberOfPages 総ページ数
     */
    public final void setPages(final int currentPageIndex, final int numberOfPages) {
        // Count before index, for the reason given in setCurrentPageIndex; invalidate then redraws
        // with the new values.
        this.setNumberOfPages(numberOfPages);
        this.setCurrentPageIndex(currentPageIndex);
        this.invalidate();
    }

    /*
     * (非 Javadoc)
     * 
     * @see android.view.View#draw(android.graphics.Canvas)
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();

        int top = getPaddingTop();
        int left = getPaddingLeft();
        int right = getPaddingRight();

        canvas.save();
        // After the padding offset, the row is centred: its width is n*dotWidth+(n-1)*dotSpacing,
        // so 3 dots of 10 px with 3 px gaps take 36 px, and in a 100 px view with no padding the
        // row starts at (100-36)>>1 = 32. A row wider than the space gives a negative shift.
        canvas.translate(left, top);

        // 左右のpadding分を引いた幅で中央寄せ
        canvas.translate((width - (left + right) - (numberOfPages * dotWidth + (numberOfPages - 1)
                * dotSpacing)) >> 1, 0);

        // offsetX steps by dotWidth + dotSpacing, so with 10 and 3 the dots start at 0, 13 and 26;
        // every dot is drawn at the top padding.
        int offsetX = 0;
        for (int i = 0; i < numberOfPages; i++) {

            // 個数分初期化しなくて済む
            Drawable drawable;
            if (i == currentPageIndex) {
                drawable = selectedDrawable;
            } else {
                drawable = unselectedDrawable;
            }

            // All dots share two Drawables, so bounds are reset on every iteration. A missing
            // drawable (none in XML, or after clearDrawables) leaves its dot blank.
            if (drawable != null) {
                drawable.setBounds(offsetX, 0, offsetX + dotWidth, dotHeight);
                drawable.draw(canvas);
            }

            // 次の描画位置を変更
            offsetX += dotWidth + dotSpacing;

        }

        // Pairs with save() so that the two translations don't carry over to whatever draws next
        // on this canvas.
        canvas.restore();
    }

    /**
     * ドローアブルの使用済み参照を開放
     */
    public final void clearDrawables() {
        // Does not invalidate, so the dots vanish only at the next redraw.
        selectedDrawable = null;
        unselectedDrawable = null;
    }
}
