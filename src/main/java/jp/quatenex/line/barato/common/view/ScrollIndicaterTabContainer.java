/*
 * A horizontal container that draws an underline indicator over its children, at a position driven
 * by setScrollPosition, for example from a pager's scroll callback. The indicator is one tab wide:
 * it takes the first child's width and height as every tab's size and sits at the bottom edge of
 * that height. It is drawn either as a solid rectangle in indicaterPaint's color or from a
 * nine-patch that is rendered once into ninePatchCache and reused until the height or the image
 * changes.
 */
package jp.quatenex.line.barato.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.DisplayUtils;
import unnamed.ColorResources;


/**
 * アンダーバーがスクロールで移動するタイプのタブを実装するのに便利なViewです。<br><br>
 *
 * 使い方<br>
 * 子にタブを持たせて、そのタブに縦に伸びるようにマージンを設けます。<br>
 * タブの数は自由に指定可能です。<br>
 * 場合よってはタブひとつひとつにBackgroundを設定して余白の部分をタッチイベントから外すとよいです。<br>
 * <br>
 * label1 label2 label3のような3つのタブがあって、それぞれにアイコンがついているようなタブを想定しています。<br>
 * <pre><code>
 * &lt;jp.quatenex.line.barato.common.view.ScrollIndicaterTabContainer
 *     android:id="@+id/ScrollIndicaterTabContainer"
 *     android:orientation="horizontal"
 *     android:paddingBottom="3dip"
 *     android:layout_width="fill_parent"
 *     android:layout_height="wrap_content"&gt;
 *     &lt;Button
 *         android:id="@+id/tab_a"
 *         android:layout_width="0dp"
 *         android:layout_height="wrap_content"
 *         android:layout_weight="1"
 *         android:layout_marginBottom="3dip"
 *         android:drawableTop="@drawable/dummy_icon"
 *         android:text="label1"/&gt;
 *     &lt;Button
 *         android:id="@+id/tab_b"
 *         android:layout_width="0dp"
 *         android:layout_height="wrap_content"
 *         android:layout_weight="1"
 *         android:layout_marginBottom="3dip"
 *         android:drawableTop="@drawable/dummy_icon"
 *         android:text="label2"/&gt;
 *     &lt;Button
 *         android:id="@+id/tab_c"
 *         android:layout_width="0dp"
 *         android:layout_height="wrap_content"
 *         android:layout_marginBottom="3dip"
 *         android:layout_weight="1"
 *         android:drawableTop="@drawable/dummy_icon"
 *         android:text="label3"/&gt;
 * &lt;/jp.quatenex.line.barato.common.view.ScrollIndicaterTabContainer&gt;
 * </code></pre>
 *
 */
public class ScrollIndicaterTabContainer extends LinearLayout{

    private int scrollPosition = 0;
    private float positionOffset = 0;
    private Paint indicaterPaint;
    private int indicaterHeight = 0;
    /**
     * When true, dispatchDraw draws no indicator; setScrollPosition clears it.
     */
    private boolean skipDraw = false;
    private static final int indicaterColorRes = ColorResources.tabBar_selector_color;
    private static final int defaultIndicaterHeight = DisplayUtils.dpToPx(3.0f);
    private Bitmap ninePatchBitmap;
    /**
     * The nine-patch rendered at one tab's width and the indicator height; setting it to null
     * forces a re-render on the next draw.
     */
    private Bitmap ninePatchCache;

    public ScrollIndicaterTabContainer(Context context) {
        super(context);
        initPaint();
    }

    public ScrollIndicaterTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        indicaterPaint = new Paint();
        // Runs after super in both constructors and sets the default color and height.
        setIndicaterColorResource(indicaterColorRes);
        indicaterHeight = defaultIndicaterHeight;
    }

    /**
     * 現在のポジションを更新します
     * アンダーバーの位置をViewPagerに合わせるなど、スクロールに応じたアニメーションを実現させます。
     *
     * @param position ポジション
     * @param positionOffset ポジションが変わり始めたときから現在の位置までのoffset
     */
    public final void setScrollPosition(int position, float positionOffset) {
        skipDraw = false;
        scrollPosition = position;
        this.positionOffset = positionOffset;
        // The indicator is drawn in dispatchDraw, so this invalidate is what moves it.
        invalidate();
    }

    public final void setCurrentPosition(int pos) {
        // Jumps straight to a tab with no partial offset.
        setScrollPosition(pos, 0);
    }

    /**
     * インジケータの色を設定します。
     *
     * @param resId 色リソースID
     */
    public void setIndicaterColorResource(int resId) {
        indicaterPaint.setColor(getResources().getColor(resId));
    }

    /**
     * インジケータの色を設定します。
     * @param color 色を示すRGBAデータ
     */
    public void setIndicaterColor(int color) {
        indicaterPaint.setColor(color);
    }

    /**
     * インジケータの高さを設定します。
     *
     * @param heightDp 高さ(dp)
     */
    public void setIndicaterHeight(float heightDp) {
        // There is no invalidate here: the new height appears on the next draw, and the cleared
        // cache makes the nine-patch re-render at that height.
        this.indicaterHeight = DisplayUtils.dpToPx(heightDp);
        ninePatchCache = null;
    }

    /**
     * 渡された9patchをインジケータとしてセットします。
     * これを呼び出すとインジケータカラーはアルファ値のみ適用されます
     * @param bmp 9patch画像
     */
    public void setNinePatchImg(Bitmap bmp) {
        // The bitmap is drawn through indicaterPaint, so only the paint's alpha affects it.
        ninePatchBitmap = bmp;
        ninePatchCache = null;
    }

    /**
     * Drawableリソースを指定します。方法は上のsetNinePatchImg(Bitmap bmp)と同じです。
     * @param resId DrawableリソースID
     */
    public void setNinePatchImg(int resId) {
        ninePatchBitmap = BitmapFactory.decodeResource(getResources(), resId);
        ninePatchCache = null;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the indicator lies on top of them.
        super.dispatchDraw(canvas);

        if(getChildCount() > 0 && !skipDraw){
            int startX = getChildAt(0).getWidth();
            int startY = getChildAt(0).getHeight();
            // The left edge moves one tab width per position; e.g. tabs 200 px wide, position 1
            // and offset 0.25 give a bar from x=250 to x=450.
            float startLeft = (scrollPosition * startX) + (positionOffset * startX);

            if(ninePatchBitmap == null) {
                // The bar covers the indicaterHeight pixels just above the first child's height.
                canvas.drawRect(startLeft, startY-indicaterHeight, startLeft+startX, startY, indicaterPaint);
            } else {
                if(ninePatchCache == null) {
                    final byte[] chunk = ninePatchBitmap.getNinePatchChunk();
                    NinePatchDrawable npd = new NinePatchDrawable(getResources(), ninePatchBitmap, chunk, new Rect(), null);
                    npd.setBounds(0, 0, startX, indicaterHeight);
                    // Rendered once per cache reset at ARGB_4444; later frames only draw this
                    // bitmap.
                    ninePatchCache = Bitmap.createBitmap(startX, indicaterHeight, Bitmap.Config.ARGB_4444);
                    npd.draw(new Canvas(ninePatchCache));
                }
                // Aligned so the bitmap's bottom edge sits at startY.
                canvas.drawBitmap(ninePatchCache, startLeft, startY-ninePatchCache.getHeight(), indicaterPaint);
            }
        }
    }
}
