/*
 * An image view that tints its image from a ColorStateList: each time the drawable state changes,
 * the color for the new state is applied as a SRC_ATOP color filter, which keeps the image's alpha
 * and replaces its color. The list comes from the tintColor attribute or from the setters; the
 * code-only constructor reads no attributes.
 */
package jp.quatenex.line.barato.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.line.barato.ResourceIds;



/**
 * ステートごとに色の変化を制御するImageView
 * 
 * 元画像のAlpha値は保持され、指定した色を単純に上書きします。
 * 
 * 例
 * &lt;jp.quatenex.line.barato.common.view.TintImageView
 *     android:layout_width="wrap_content"
 *     android:layout_height="wrap_content"
 *     android:src="@drawable/ic_header_edit"
 *     app:tintColor="@color/btnTextColor" /&gt;
 */
public class TintImageView extends DImageView {
    
    /**
     * A single empty state set matches every state, so setTintColor applies its color everywhere.
     */
    private static final int[][] EMPTY_STATE_SETS = new int[][] { new int[0] };
    
    private ColorStateList tintList;
    
    public TintImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(context, attrs, defStyle);
    }
    
    public TintImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs, 0);
    }
    
    public TintImageView(final Context context) {
        super(context);
    }

    private void readAttributes(final Context context, final AttributeSet attrs, final int defStyle) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
            attrs, ResourceIds.TintImageView, defStyle, 0);
        try {
            tintList = a.getColorStateList(ResourceIds.TintImageView_tintColor);
        } finally {
            a.recycle();
        }
        this.updateTint();
        this.setEnableCancelRequestOnRecycleView(false);
    }
    
    public void setTintColor(final int color) {
        this.setTintColorList(new ColorStateList(EMPTY_STATE_SETS, new int[] { color }));
    }
    
    public void setTintColorList(final ColorStateList tintList) {
        this.tintList = tintList;
        this.updateTint();
    }
    
    @Override
    protected void drawableStateChanged() {
        // updateTint runs after super so that getDrawableState returns the new state.
        super.drawableStateChanged();
        this.updateTint();
    }
    
    private void updateTint() {
        // A null list leaves any earlier filter in place. A state with no match gets color 0, and
        // SRC_ATOP with a fully transparent color leaves the image unchanged.
        if (tintList != null) {
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), PorterDuff.Mode.SRC_ATOP);
        }
    }
    
}
