package jp.quatenex.line.barato.customview.promotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layer over a list that holds a promotion. It shows only while it has a promotion to show.
 */
public class PromotionLayerView extends FrameLayout {

    public PromotionLayerView(Context context) {
        super(context);
    }

    public PromotionLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showLayer() {
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    public final void hideLayer() {
        setVisibility(GONE);
    }
}
